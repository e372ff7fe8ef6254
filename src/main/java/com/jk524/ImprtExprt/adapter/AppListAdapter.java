/*
 * Binds promoted-app rows to grid cells, each showing a name and an icon loaded from a local file
 * path. The adapter keeps the caller's list object itself, so clearing that list elsewhere changes
 * getCount at once.
 */
package com.jk524.ImprtExprt.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.t;
import com.jk524.ImprtExprt.R;
import com.jk524.ImprtExprt.model.AppEntry;

import java.io.File;
import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<AppEntry> apps;

    public AppListAdapter(Context context, ArrayList<AppEntry> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the AppEntry; MainActivity's click listener reads its own apps field instead.
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        AppViewHolder viewHolder;

        if (view == null) {
            // Inflated only when no recycled view is passed in. The context must be an Activity,
            // or the cast throws ClassCastException.
            view = ((Activity) context).getLayoutInflater().inflate(R.layout.raw_promote_app, viewGroup, false);
        }

        // The holder is never stored on the view with setTag, so both findViewById lookups run on
        // every bind, recycled or not.
        viewHolder = new AppViewHolder();

        viewHolder.icon = view.findViewById(R.id.asf_ivAppIcon);
        viewHolder.name = view.findViewById(R.id.asf_tvAppName);

        // Loads the icon from the row's stored file; the launcher icon is passed to b, and the
        // placeholder to a.
        t.a(context)
                .a(new File(apps.get(i).getImagePath()))
                .a(R.drawable.placeholder)
                .b(R.mipmap.ic_launcher)
                .a(viewHolder.icon);

        viewHolder.name.setText(apps.get(i).getName());

        return view;
    }

    static private class AppViewHolder {
        TextView name;
        ImageView icon;
    }
}
