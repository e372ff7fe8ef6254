/** Plain stand-in for Audience Network's AdChoices view (shrunk name b): an empty view. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class b extends View {

    /**
     * Ignores the ad and draws nothing.
     */
    public b(Context context, k nativeAd, boolean expandable) {
        super(context);
    }
}
