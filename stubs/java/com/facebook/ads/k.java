/**
 * Plain stand-in for Audience Network's native ad (shrunk name k); it reaches no network. b()
 * loads: the ad arrives on the next turn of the main looper. Registered views report clicks.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class k implements a_2 {
    private d listener;
    private final List<View> registered = new ArrayList<>();

    /**
     * Context and placement id are ignored.
     */
    public k(Context context, String placementId) {
    }

    public void a(d listener) {
        this.listener = listener;
    }

    /**
     * Always reports a loaded ad, never an error; the real ad fetches over the network.
     */
    public void b() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.a(k.this);
            }
        });
    }

    public void a(View container, List<View> clickableViews) {
        for (View view : clickableViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.b(k.this);
                }
            });
            registered.add(view);
        }
    }

    public void t() {
        for (View view : registered)
            view.setOnClickListener(null);
        registered.clear();
    }

    public String f() {
        return "Sample ad";
    }

    public String g() {
        return "A stand-in ad";
    }

    public String h() {
        return "Open";
    }

    public String i() {
        return "Sponsored";
    }

    public Drawable d() {
        return new ColorDrawable(Color.rgb(59, 89, 152));
    }

    public static void a(Drawable image, ImageView view) {
        view.setImageDrawable(image);
    }
}
