/** android-async-http's client under its shrunk name: a(url, params, handler) is a GET. */
package com.a.a.a;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

public class a_2 extends AsyncHttpClient {

    public void a(String url, RequestParams params, c handler) {
        get(url, params, handler);
    }
}
