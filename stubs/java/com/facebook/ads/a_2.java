/** Plain stand-in for Audience Network's ad (shrunk name a). */
package com.facebook.ads;

public interface a_2 {
}
