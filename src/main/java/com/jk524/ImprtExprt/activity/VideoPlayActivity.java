/*
 * Plays the video at the SongPlayLink extra in a VideoView, with a MediaController for the user's
 * controls.
 */
package com.jk524.ImprtExprt.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.c;
import android.widget.MediaController;
import android.widget.VideoView;

import com.jk524.ImprtExprt.R;

/**
 * Plays the extra SongPlayLink.
 */
public class VideoPlayActivity extends c {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        VideoView songPlayer = findViewById(R.id.asp_vvSongPlayer);
        songPlayer.setMediaController(new MediaController(this));
        songPlayer.setVideoURI(Uri.parse(getIntent().getStringExtra("SongPlayLink")));
        // Called right after setting the URI; VideoView begins playing once the source is
        // prepared.
        songPlayer.start();
    }
}
