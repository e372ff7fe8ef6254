package com.facebook.ads;

/** Plain stand-in for Audience Network's ad (shrunk name a). */
public interface a_2 {
}
