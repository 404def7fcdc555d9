/*
 * Two folder paths, each built once when the class loads as external storage root + separator +
 * folder name + separator. Nothing here creates the folders; the main screen's test expects them
 * to exist after launch.
 */
package common.data.app.util;

import android.os.Environment;

import java.io.File;

/**
 * The app's output folders on external storage. Each ends with a separator, since file names are
 * appended directly.
 */
public final class PathConstants {
    public static final String AUDIO_PATH =
            Environment.getExternalStorageDirectory() + File.separator + "RestoredAudios" + File.separator;
    public static final String VIDEO_PATH =
            Environment.getExternalStorageDirectory() + File.separator + "RestoredVideos" + File.separator;
}
