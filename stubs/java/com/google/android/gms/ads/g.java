/**
 * Plain stand-in for Google Mobile Ads' interstitial (shrunk name g); it reaches no network. A
 * load makes it ready; b() shows it, and it closes on the next turn of the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class g {
    private boolean ready;
    private a_2 listener;

    public g(Context context) {
    }

    public void a(String adUnitId) {
    }

    /**
     * Ready at once without loading, unlike the real interstitial, which loads asynchronously.
     */
    public void a(c_2 request) {
        ready = true;
    }

    public boolean a() {
        return ready;
    }

    public void b() {
        ready = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.c();
            }
        });
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }
}
