/** Plain stand-in for Audience Network's ad listener (shrunk name d). */
package com.facebook.ads;

public interface d {

    void a(a_2 ad);

    void a(a_2 ad, c error);

    void b(a_2 ad);

    void c(a_2 ad);
}
