/** Picasso's request under a shrunk name: a(int) placeholder, b(int) error image, a(view) into. */
package com.b.a;

import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

public class x {
    private final RequestCreator request;

    x(RequestCreator request) {
        this.request = request;
    }

    public x a(int placeholder) {
        request.placeholder(placeholder);
        return this;
    }

    public x b(int error) {
        request.error(error);
        return this;
    }

    public void a(ImageView target) {
        request.into(target);
    }
}
