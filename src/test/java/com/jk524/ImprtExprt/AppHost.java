/*
 * Base for the Robolectric tests. Before each test it serves stubs/data on loopback and points
 * both sheet URLs there, and after each test it stops the server. Its helpers grant storage, cut
 * the network, or turn the main looper until an asynchronous result lands.
 */
package com.jk524.ImprtExprt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.jk524.ImprtExprt.utilities.AppPaths;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import stubs.SheetServer;

/**
 * The host's part: the sheet endpoint's replacement on loopback with stubs/data, and the user's
 * answers to the system.
 */
public abstract class AppHost {
    protected HttpServer sheets;

    @Before
    public void startSheets() throws Exception {
        // Port 0 lets the system pick a free port, which is read back just below.
        sheets = SheetServer.start(new File("stubs/data"), 0);
        String exec = "http://127.0.0.1:" + sheets.getAddress().getPort() + "/macros/s/local/exec?sheet=Sheet1&id=";
        AppPaths.appsSheetUrl = exec + "apps";
        AppPaths.collectionSheetUrl = exec + "songs";
    }

    @After
    public void stopSheets() {
        sheets.stop(0);
    }

    protected static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    protected static void goOffline() {
        // A null active network makes AppUtils.isNetworkAvailable answer false, so the screens
        // skip their fetches.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Turns the main looper until done, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms looper time make ten seconds; the 20 ms real sleeps, four seconds in
        // all, let the HTTP threads progress.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }
}
