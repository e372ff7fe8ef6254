/** Plain stand-in for Google Mobile Ads' internal class annotation (shrunk name ayy). */
package com.google.android.gms.internal;

public @interface ayy {
}
