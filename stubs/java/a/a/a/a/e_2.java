/** A response header of android-async-http's HTTP client, under its shrunk name. */
package a.a.a.a;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

public class e_2 extends BasicHeader {

    e_2(Header header) {
        super(header.getName(), header.getValue());
    }

    public static e_2[] of(Header[] headers) {
        e_2[] all = new e_2[headers == null ? 0 : headers.length];
        for (int i = 0; i < all.length; i++)
            all[i] = new e_2(headers[i]);
        return all;
    }
}
