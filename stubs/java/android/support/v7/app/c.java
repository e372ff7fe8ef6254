/**
 * Stand-in for the support library's activity base (shrunk name c): g() hands the platform
 * action bar on, or null when the theme has none.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

/**
 * Derives from the platform Activity, while the support library's activity base derives from
 * FragmentActivity.
 */
public class c extends Activity {

    public a g() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new a(bar);
    }
}
