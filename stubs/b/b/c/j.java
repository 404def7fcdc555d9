// Stand-in for AndroidX's activity base class (AppCompatActivity) under the shrunk name the app
// uses; AndroidX is not served here, so it is the framework's Activity.
package b.b.c;

import android.app.Activity;

public class j extends Activity {
}
