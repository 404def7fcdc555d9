// Stand-in for AndroidX's CursorLoader under the shrunk name the app uses; it hands on to the
// framework's android.content.CursorLoader.
package b.n.b;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;

public class b_2 extends CursorLoader {
    public b_2(Context context, Uri uri, String[] projection, String selection,
               String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }

    /** Loads the rows and returns the cursor. */
    public Cursor f() {
        return loadInBackground();
    }
}
