/** Plain stand-in for Google Mobile Ads' video controller (shrunk name i). */
package com.google.android.gms.ads;

public class i {
}
