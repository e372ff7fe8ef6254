/*
 * Builds MainActivity from a launcher intent with storage allowed and waits until the promoted-app
 * grid gets its adapter from the local sheet. It then prints the action bar title, each promoted
 * app's name and the first collection card's text.
 */
package com.jk524.ImprtExprt;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.jk524.ImprtExprt.activity.MainActivity;
import com.jk524.ImprtExprt.model.AppEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the launcher does, with the storage permission allowed, and prints the home
 * screen. Run with: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch extends AppHost {

    @Test
    public void start() throws Exception {
        grantStorage();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() drives the activity through create, start and resume.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        GridView grid = home.findViewById(R.id.am_gvPromoteApp);
        waitFor(() -> grid.getAdapter() != null);

        System.out.println("Title: " + home.getActionBar().getTitle());
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            System.out.println("Promoted app: " + ((AppEntry) grid.getAdapter().getItem(i)).getName());
        // The card's first child is expected to be its TextView label.
        TextView card = (TextView) ((android.view.ViewGroup) home.findViewById(R.id.am_cvCollection1)).getChildAt(0);
        System.out.println("Collection card: " + card.getText());
    }
}
