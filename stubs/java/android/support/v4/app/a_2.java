/**
 * Stand-in for the support library's permission helper (shrunk name a): a(activity, permission)
 * tells whether the permission's rationale should show.
 */
package android.support.v4.app;

import android.app.Activity;

public class a_2 {

    /**
     * Asks the platform at every API level, while the support library's helper answers false below
     * API 23.
     */
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
