/** Plain stand-in for Audience Network's ad error (shrunk name c). */
package com.facebook.ads;

public class c {
}
