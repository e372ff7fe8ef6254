/*
 * Exercises MainActivity under Robolectric: the cached grid while offline, a refresh from the
 * loopback sheet, the storage permission flow for refresh (request code 2) and for sharing (code
 * 3), item taps, the exit dialog and the native ad. Tests that call goOffline see only what the
 * database supplies, with no sheet fetch.
 */
package com.jk524.ImprtExprt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jk524.ImprtExprt.activity.MainActivity;
import com.jk524.ImprtExprt.database.PromotionDatabaseHelper;
import com.jk524.ImprtExprt.model.AppEntry;
import com.jk524.ImprtExprt.utilities.AppPaths;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppHost {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Starts with no permission granted unless the test granted it first.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static GridView grid(MainActivity home) {
        return home.findViewById(R.id.am_gvPromoteApp);
    }

    /**
     * Grants storage, starts the activity and waits until the refresh has set the grid's adapter.
     */
    private static MainActivity refreshed() throws Exception {
        grantStorage();
        MainActivity home = start();
        waitFor(() -> grid(home).getAdapter() != null);
        return home;
    }

    private static String name(GridView grid, int position) {
        return ((AppEntry) grid.getAdapter().getItem(position)).getName();
    }

    /**
     * The application's shadow sees activities started through any context.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void homeShowsCachedAppsNewestFirst() {
        goOffline();
        PromotionDatabaseHelper database = new PromotionDatabaseHelper(RuntimeEnvironment.getApplication());
        // Inserted Older then Newer, so getPromoApps yields Older first; the grid is expected to
        // show them the other way round.
        database.insertPromoApp("1", "Older", "/none/1.png", "");
        database.insertPromoApp("2", "Newer", "/none/2.png", "");
        MainActivity home = start();

        // The title carries two leading spaces, and the action bar is set to show the logo.
        assertEquals("  ImprtExprt", home.getActionBar().getTitle());
        assertTrue((home.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_USE_LOGO) != 0);
        assertEquals("Newer", name(grid(home), 0));
        assertEquals("Older", name(grid(home), 1));
        assertEquals(View.VISIBLE, home.findViewById(R.id.am_llPromoteApp).getVisibility());
    }

    @Test
    public void refreshStoresSheetRowsSkipsOwnAndEscapingNames() throws Exception {
        GridView grid = grid(refreshed());

        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Sample Radio", name(grid, 0));
        assertEquals("Sample Notes", name(grid, 1));
        // The stored value keeps its space; the space is only stripped on a tap, as the tap test
        // shows.
        assertEquals("https://example.com/store?q=pub: Sample Dev", AppPaths.playStoreSearchUrl);
        // Icons are saved as id_name.png in the background, hence the wait.
        waitFor(() -> new File(AppPaths.iconDir, "1_Sample Notes.png").isFile());
        // No file named 3_Sample Radio.png may exist, although an app of that name is listed.
        assertFalse(new File(AppPaths.iconDir, "3_Sample Radio.png").exists());
    }

    @Test
    public void refreshReplacesRowWithSameId() {
        PromotionDatabaseHelper database = new PromotionDatabaseHelper(RuntimeEnvironment.getApplication());
        database.insertPromoApp("1", "Old name", "/none/1.png", "");
        // The same id twice leaves one row holding the later name.
        database.insertPromoApp("1", "New name", "/none/1.png", "");

        List<AppEntry> apps = database.getPromoApps();
        assertEquals(1, apps.size());
        assertEquals("New name", apps.get(0).getName());
    }

    @Test
    public void refreshWaitsForStoragePermission() throws Exception {
        MainActivity home = start();
        // Without the permission, the first start asks for storage with request code 2 instead of
        // refreshing.
        assertEquals(2, shadowOf(home).getLastRequestedPermission().requestCode);

        grantStorage();
        // Robolectric does not call back by itself, so the test delivers the grant result, after
        // which the refresh runs.
        home.onRequestPermissionsResult(2, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> grid(home).getAdapter() != null);
    }

    @Test
    public void tapOpensLinkOrStoreSearchWithoutSpaces() throws Exception {
        MainActivity home = refreshed();

        // Position 1 opens its own link; position 0 opens the store search with every space
        // removed, so pub: Sample Dev becomes pub:SampleDev.
        grid(home).performItemClick(null, 1, 0);
        assertEquals(Uri.parse("https://example.com/notes"), shadowOf(home).getNextStartedActivity().getData());
        grid(home).performItemClick(null, 0, 0);
        assertEquals(Uri.parse("https://example.com/store?q=pub:SampleDev"), shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void shareAsksPermissionThenSharesIcon() {
        goOffline();
        MainActivity home = start();
        assertTrue(shadowOf(home).clickMenuItem(R.id.menu_Share));
        // Share asks with request code 3, and Robolectric records the system's permission screen
        // as a started activity, which is drained here.
        assertEquals(3, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());

        grantStorage();
        home.onRequestPermissionsResult(3, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        // The next started intent is a chooser that wraps the share in EXTRA_INTENT, and its
        // stream is a MediaStore content Uri.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void backShowsExitDialog() {
        goOffline();
        MainActivity home = start();
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Dialog button clicks are delivered through a handler message, so the looper must idle
        // before their effects show.
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens this package's market page and shows a thank-you toast; the
        // negative one finishes the activity.
        assertEquals(Uri.parse("market://details?id=com.jk524.ImprtExprt"), nextStarted().getData());
        assertEquals("Thank you for your Rating", ShadowToast.getTextOfLatestToast());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void nativeAdFillsItsLayout() {
        MainActivity home = start();

        // The ad's layout is filled: its background view is GONE and the title reads the ad's
        // text.
        assertEquals(View.GONE, home.findViewById(R.id.am_ivAdBG).getVisibility());
        TextView title = home.findViewById(R.id.native_ad_title);
        assertEquals("Sample ad", title.getText().toString());
        // Only the title is registered for clicks; the body is not.
        assertTrue(title.hasOnClickListeners());
        assertFalse(home.findViewById(R.id.native_ad_body).hasOnClickListeners());
    }

    @Test
    public void denialOffersSettingsOnlyWithoutRationale() {
        goOffline();
        MainActivity home = start();
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // With a rationale to show, a denial brings no dialog.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        home.onRequestPermissionsResult(2, STORAGE, denied);
        assertNull(ShadowAlertDialog.getLatestDialog());

        // False after a denial means the user chose not to be asked again, so the settings dialog
        // appears.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], false);
        home.onRequestPermissionsResult(2, STORAGE, denied);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.jk524.ImprtExprt", settings.getDataString());
    }
}
