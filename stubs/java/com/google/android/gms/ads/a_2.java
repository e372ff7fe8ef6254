/** Plain stand-in for Google Mobile Ads' ad listener (shrunk name a): c() is "closed". */
package com.google.android.gms.ads;

public abstract class a_2 {

    public void c() {
    }
}
