/**
 * android-async-http's response handler under its shrunk name: the library's onSuccess and
 * onFailure arrive as a(...) with the headers as e_2.
 */
package com.a.a.a;

import a.a.a.a.e_2;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public abstract class c extends AsyncHttpResponseHandler {

    public abstract void a(int statusCode, e_2[] headers, byte[] response);

    public abstract void a(int statusCode, e_2[] headers, byte[] response, Throwable error);

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        a(statusCode, e_2.of(headers), response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
        a(statusCode, e_2.of(headers), response, error);
    }
}
