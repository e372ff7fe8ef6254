package com.google.android.gms.ads;

/** Plain stand-in for Google Mobile Ads' video controller (shrunk name i). */
public class i {
}
