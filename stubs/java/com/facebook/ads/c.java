package com.facebook.ads;

/** Plain stand-in for Audience Network's ad error (shrunk name c). */
public class c {
}
