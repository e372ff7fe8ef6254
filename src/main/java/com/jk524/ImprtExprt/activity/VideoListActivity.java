/*
 * Fetches the collection sheet named by the intent, turns each row of its Sheet1 array into a
 * VideoEntry while that row's image downloads in the background, and shows the entries in the
 * list. A tap sends that entry's four fields to VideoDisplayActivity. onCreate wires the list
 * before fetching and only fetches when a network is up, so offline the list never gets an
 * adapter.
 */
package com.jk524.ImprtExprt.activity;

import a.a.a.a.e_2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.c;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jk524.ImprtExprt.R;
import com.jk524.ImprtExprt.adapter.VideoListAdapter;
import com.jk524.ImprtExprt.model.VideoEntry;
import com.jk524.ImprtExprt.utilities.AppPaths;
import com.jk524.ImprtExprt.utilities.AppUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the songs of the collection sheet named by the extra Collections_Url.
 */
public class VideoListActivity extends c {

    ListView songList;
    /**
     * Filled only by the fetch callback and read by the click listener, so a list position is an
     * index into this list.
     */
    ArrayList<VideoEntry> videos = new ArrayList<>();
    com.a.a.a.a_2 sheetClient;

    private void fetchSongs() {
        sheetClient = new com.a.a.a.a_2();

        // The handler is built on the main thread without setUsePoolThread, so the library posts
        // the success callback to the main looper, where setting the adapter is allowed.
        sheetClient.a(getIntent().getStringExtra("Collections_Url"), null, new com.a.a.a.c() {
            @Override
            public void a(int statusCode, e_2[] headers, byte[] response) {
                try {
                    JSONArray allSong = new JSONObject(new String(response, "UTF-8")).getJSONArray("Sheet1");

                    for (int i = 0; i < allSong.length(); i++) {
                        JSONObject song = allSong.getJSONObject(i);

                        // The row's index names the image file, so no sheet value forms a path.
                        String fileName = i + ".png";
                        // The download runs on its own, and the path below is recorded at once, so
                        // the file exists only after that download succeeds. Row 2 writes 2.png,
                        // so a later fetch overwrites the same names.
                        AppUtils.downloadBitmap(AppPaths.songImageDir, song.getString("SongImage"), fileName);

                        videos.add(new VideoEntry(song.getString("SongName"), song.getString("SongMovieName"),
                                AppPaths.songImageDir + "/" + fileName, song.getString("SongLink")));
                    }
                    // A missing key throws JSONException before this line, so rows read so far
                    // stay in videos but the list gets no adapter.
                    songList.setAdapter(new VideoListAdapter(VideoListActivity.this, videos));
                } catch (JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(int statusCode, e_2[] headers, byte[] errorResponse, Throwable e) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);

        songList = findViewById(R.id.asl_lvSongList);
        songList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(VideoListActivity.this, VideoDisplayActivity.class);
                intent.putExtra("DisplaySongName", videos.get(i).getSongName());
                intent.putExtra("DisplaySongMovieName", videos.get(i).getMovieName());
                intent.putExtra("DisplaySongImage", videos.get(i).getImagePath());
                intent.putExtra("DisplaySongLink", videos.get(i).getLink());
                startActivity(intent);
            }
        });

        if (AppUtils.isNetworkAvailable(this))
            fetchSongs();
    }
}
