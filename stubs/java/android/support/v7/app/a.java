/**
 * Stand-in for the support library's action bar (shrunk name a), handing each call on to the
 * platform action bar.
 */
package android.support.v7.app;

import android.app.ActionBar;

public class a {
    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    public void b(boolean showHome) {
        bar.setDisplayShowHomeEnabled(showHome);
    }

    public void a(int logo) {
        bar.setLogo(logo);
    }

    public void a(boolean useLogo) {
        bar.setDisplayUseLogoEnabled(useLogo);
    }

    public void c(boolean homeAsUp) {
        bar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void a(String title) {
        bar.setTitle(title);
    }
}
