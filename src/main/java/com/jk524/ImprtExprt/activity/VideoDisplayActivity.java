/*
 * Shows one video entry whose name, movie name and local image path arrive as intent extras, and
 * sets the movie name as the bar title. It loads a banner when online and preloads an
 * interstitial. The play button shows a ready interstitial and then opens VideoPlayActivity with
 * the entry's link. The banner's b(), a() and c() calls follow onPause, onResume and onDestroy.
 */
package com.jk524.ImprtExprt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.c;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.t;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;
import com.jk524.ImprtExprt.R;
import com.jk524.ImprtExprt.utilities.AppUtils;

import java.io.File;

public class VideoDisplayActivity extends c {

    private TextView songName;
    private TextView movieName;
    private ImageView songImage;
    private AdView adView;
    private g interstitialAd;

    public void clickOfSongDisplayActivity(View view) {
        showAdThenPlay(view);
    }

    /**
     * Same three-way flow as MainActivity: a ready ad is shown first and the player opens from the
     * listener's c() callback. Otherwise the player opens at once, and a new ad is requested
     * whenever an ad object exists.
     */
    private void showAdThenPlay(final View view) {
        if (interstitialAd != null) {
            if (interstitialAd.a()) {
                interstitialAd.b();
                interstitialAd.a(new com.google.android.gms.ads.a_2() {
                    @Override
                    public void c() {
                        openPlayer(view);
                        interstitialAd.a(new c_2
                                .a_2()
                                .a());
                    }
                });
            } else {
                openPlayer(view);
                interstitialAd.a(new c_2
                        .a_2()
                        .a());
            }
        } else {
            openPlayer(view);
        }
    }

    private void openPlayer(View view) {
        // Only asd_ivPlay starts playback; other clicked ids do nothing.
        switch (view.getId()) {
            case R.id.asd_ivPlay:
                Intent intent = new Intent(this, VideoPlayActivity.class);
                // The link is passed on under a new key: DisplaySongLink in, SongPlayLink out.
                intent.putExtra("SongPlayLink", getIntent().getStringExtra("DisplaySongLink"));
                startActivity(intent);
                break;
        }
    }

    private void initViews() {
        adView = findViewById(R.id.asd_adView);
        songName = findViewById(R.id.asd_tvSongName);
        movieName = findViewById(R.id.asd_tvSongMovieName);
        songImage = findViewById(R.id.asd_ivSongImage);

        songName.setSelected(true);
    }

    private void populateSong() {
        // Guarded because g() can return null; the same movie-name extra also fills movieName
        // below.
        if (g() != null) {
            g().c(true);
            g().a(getIntent().getStringExtra("DisplaySongMovieName"));
        }

        songName.setText(getIntent().getStringExtra("DisplaySongName"));
        movieName.setText(getIntent().getStringExtra("DisplaySongMovieName"));

        // The image comes from a local file path, not a URL, and the same placeholder drawable is
        // passed to both the a and b calls.
        t.a(this)
                .a(new File(getIntent().getStringExtra("DisplaySongImage")))
                .a(R.drawable.placeholder)
                .b(R.drawable.placeholder)
                .a(songImage);
    }

    private void initBannerAd() {
        // Offline hides the banner so no empty ad space remains.
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            adView.setVisibility(View.VISIBLE);
            adView.a(new c_2
                    .a_2()
                    .a());
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    private void initInterstitial() {
        if (AppUtils.isNetworkAvailable(this)) {
            interstitialAd = new g(this);
            interstitialAd.a(getString(R.string.admob_interstitial_id));
            interstitialAd.a(new c_2
                    .a_2()
                    .a());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_display);

        // initViews must run first, because populateSong and initBannerAd use the views it finds.
        initViews();
        populateSong();
        initBannerAd();
        initInterstitial();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.b();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.a();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // The banner is released before super.onDestroy, mirroring onPause, which pauses it before
        // super.
        if (adView != null) {
            adView.c();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret_val;

        switch (item.getItemId()) {
            // The home button closes this screen and returns to the previous activity.
            case android.R.id.home:
                finish();
                ret_val = true;
                break;
            default:
                ret_val = super.onOptionsItemSelected(item);
        }

        return ret_val;
    }
}
