/*
 * Binds video entries to list rows holding a card, a song name, a movie name and an image loaded
 * from a local file path. Every bind, including a recycled row, replays a slide-in animation on
 * the card. Positions serve as both item and id.
 */
package com.jk524.ImprtExprt.adapter;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.t;
import com.jk524.ImprtExprt.R;
import com.jk524.ImprtExprt.model.VideoEntry;
import com.jk524.ImprtExprt.utilities.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class VideoListAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<VideoEntry> videos;

    public VideoListAdapter(Activity activity, ArrayList<VideoEntry> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the VideoEntry, so callers must index the
        // list they passed in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        VideoViewHolder viewHolder;

        if (view == null) {
            // Inflated only when the list has no recycled view to reuse.
            view = activity.getLayoutInflater().inflate(R.layout.raw_video_list, viewGroup, false);
        }

        // Not kept with setTag, so all four lookups repeat on every bind.
        viewHolder = new VideoViewHolder();

        viewHolder.card = view.findViewById(R.id.rsl_cardView);
        viewHolder.titleView = view.findViewById(R.id.rsl_tvSongName);
        viewHolder.movieView = view.findViewById(R.id.rsl_tvSongMovieName);
        viewHolder.imageView = view.findViewById(R.id.rsl_ivSongImage);

        viewHolder.titleView.setText(videos.get(i).getSongName());
        viewHolder.movieView.setText(videos.get(i).getMovieName());

        // Loaded from a local file, with the placeholder drawable passed to both a and b.
        t.a(activity)
                .a(new File(videos.get(i).getImagePath()))
                .a(R.drawable.placeholder)
                .b(R.drawable.placeholder)
                .a(viewHolder.imageView);

        // Runs on every getView call, so rows scrolled back into view slide in again.
        AppUtils.slideViewIn(activity, viewHolder.card, 524L);

        return view;
    }

    private static class VideoViewHolder {
        TextView titleView, movieView;
        ImageView imageView;
        CardView card;
    }
}
