package com.google.android.gms.ads;

/** Plain stand-in for Google Mobile Ads' ad listener (shrunk name a): c() is "closed". */
public abstract class a_2 {

    public void c() {
    }
}
