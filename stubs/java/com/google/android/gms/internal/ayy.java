package com.google.android.gms.internal;

/** Plain stand-in for Google Mobile Ads' internal class annotation (shrunk name ayy). */
public @interface ayy {
}
