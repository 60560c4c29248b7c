// Stand-in for androidx.appcompat's AppCompatActivity, which no registry here serves: a plain
// framework Activity.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * The library class extends FragmentActivity and adds support action bar methods; this adds none.
 */
public class AppCompatActivity extends Activity {
}
