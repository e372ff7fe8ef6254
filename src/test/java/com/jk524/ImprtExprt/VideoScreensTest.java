/*
 * Follows a song from the home screen's first collection card through the song list, the song
 * screen and the player; each screen is started from the intent the screen before it recorded.
 * While online, an interstitial comes before each forward step, so the next screen appears only
 * after the main looper idles. Offline, the song screen hides its banner and plays at once.
 */
package com.jk524.ImprtExprt;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.jk524.ImprtExprt.activity.MainActivity;
import com.jk524.ImprtExprt.activity.VideoDisplayActivity;
import com.jk524.ImprtExprt.activity.VideoListActivity;
import com.jk524.ImprtExprt.activity.VideoPlayActivity;
import com.jk524.ImprtExprt.utilities.AppPaths;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest extends AppHost {

    /**
     * These are the extras the list builds for its first row; the image path ends in 0.png because
     * files are named by row index.
     */
    private static Intent song() {
        return new Intent()
                .putExtra("DisplaySongName", "First Song")
                .putExtra("DisplaySongMovieName", "First Movie")
                .putExtra("DisplaySongImage", AppPaths.songImageDir + "/0.png")
                .putExtra("DisplaySongLink", "https://example.com/song1.mp4");
    }

    @Test
    public void cardOpensSongListAfterInterstitial() throws Exception {
        grantStorage();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.am_cvCollection1).performClick();
        // Nothing starts yet, because the interstitial shows first and the list opens only once
        // the looper runs.
        assertNull(shadowOf(home).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), open.getComponent().getClassName());
        // The card passes the collection sheet URL, which AppHost pointed at loopback.
        assertEquals(AppPaths.collectionSheetUrl, open.getStringExtra("Collections_Url"));

        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, open).setup().get();
        ListView songs = list.findViewById(R.id.asl_lvSongList);
        // The song list fetches asynchronously, and its adapter appears once the response is
        // parsed.
        waitFor(() -> songs.getAdapter() != null);
        View row = songs.getAdapter().getView(0, null, songs);
        assertEquals("First Song", ((TextView) row.findViewById(R.id.rsl_tvSongName)).getText().toString());
        assertEquals("First Movie", ((TextView) row.findViewById(R.id.rsl_tvSongMovieName)).getText().toString());

        songs.performItemClick(row, 0, 0);
        Intent display = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoDisplayActivity.class.getName(), display.getComponent().getClassName());
        // Bundle has no value equality, so the extras are compared through their text form.
        assertEquals(song().getExtras().toString(), display.getExtras().toString());
        // The image is saved in the background, so the file may only appear after the tap.
        waitFor(() -> new File(AppPaths.songImageDir, "0.png").isFile());
    }

    @Test
    public void songScreenShowsSongAndPlaysAfterInterstitial() {
        VideoDisplayActivity display = Robolectric.buildActivity(VideoDisplayActivity.class, song()).setup().get();
        // The movie name becomes the action bar title and the song name the label.
        assertEquals("First Movie", display.getActionBar().getTitle());
        assertEquals("First Song", ((TextView) display.findViewById(R.id.asd_tvSongName)).getText().toString());
        // Online, the banner ad is visible.
        assertEquals(View.VISIBLE, display.findViewById(R.id.asd_adView).getVisibility());

        display.findViewById(R.id.asd_ivPlay).performClick();
        assertNull(shadowOf(display).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(display).getNextStartedActivity();
        assertEquals("https://example.com/song1.mp4", play.getStringExtra("SongPlayLink"));

        // The home button finishes the screen.
        display.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(display.isFinishing());
    }

    @Test
    public void songScreenOfflineHidesBannerAndPlaysAtOnce() {
        goOffline();
        VideoDisplayActivity display = Robolectric.buildActivity(VideoDisplayActivity.class, song()).setup().get();
        // Offline, the banner is GONE and a tap on Play starts the player at once.
        assertEquals(View.GONE, display.findViewById(R.id.asd_adView).getVisibility());

        display.findViewById(R.id.asd_ivPlay).performClick();
        assertEquals(VideoPlayActivity.class.getName(), shadowOf(display).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playerPlaysLink() {
        Intent play = new Intent().putExtra("SongPlayLink", "https://example.com/song1.mp4");
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.asp_vvSongPlayer));
        assertEquals("https://example.com/song1.mp4", video.getVideoURIString());
        // The shadow records that start() was called.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }
}
