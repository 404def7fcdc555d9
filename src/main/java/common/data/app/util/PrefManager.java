/*
 * Opens the private preferences file "app_prefs" and keeps one editor on it. Values put through
 * that editor are stored only after the caller runs apply or commit on it.
 */
package common.data.app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences file, with its editor ready for writes.
 */
public final class PrefManager {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PrefManager(Context context) {
        preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}
