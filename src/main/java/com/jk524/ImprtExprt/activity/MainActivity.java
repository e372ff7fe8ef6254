/*
 * Home screen that builds its views, opens the promotion database and, when the network is up,
 * loads an interstitial and a native ad before showing stored promoted apps in a grid. After that
 * it refreshes the grid from a remote JSON sheet. A click on a collection card shows a ready
 * interstitial first and opens the video list once the ad's listener fires. Storage permission
 * requests use request codes 1, 2 and 3, and onRequestPermissionsResult resumes the fetch (2) or
 * the share (3) after a grant. Back opens an exit dialog instead of finishing.
 */
package com.jk524.ImprtExprt.activity;

import a.a.a.a.e_2;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.c;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.MediaView;
import com.facebook.ads.d;
import com.facebook.ads.k;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;
import com.jk524.ImprtExprt.R;
import com.jk524.ImprtExprt.adapter.AppListAdapter;
import com.jk524.ImprtExprt.database.PromotionDatabaseHelper;
import com.jk524.ImprtExprt.model.AppEntry;
import com.jk524.ImprtExprt.utilities.AppPaths;
import com.jk524.ImprtExprt.utilities.AppUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends c {

    LinearLayout promoteLayout;
    GridView promoteGrid;
    ImageView adBackground;

    PromotionDatabaseHelper database;
    AppListAdapter appAdapter;
    ArrayList<AppEntry> apps;
    /**
     * Created anew on each fetchApps call that passes the permission check.
     */
    com.a.a.a.a_2 sheetClient;

    /**
     * Stays null when the network was down in onCreate, and showAdThenOpen then opens the list
     * without an ad.
     */
    private g interstitialAd;
    private k nativeAd;
    private LinearLayout nativeAdContainer;
    private LinearLayout nativeAdView;
    AlertDialog.Builder exitDialog;
    /**
     * Rebuilt on every card click and started only when the storage permission is already held.
     * Request code 1 has no case in onRequestPermissionsResult, so after a grant the list opens
     * only on the next click.
     */
    private Intent intent;

    public void clickOfMainActivity(View view) {
        showAdThenOpen(view);
    }

    /**
     * Three paths. When interstitialAd.a() is true the ad is shown and the list opens from the
     * listener's c() callback. When the ad exists but a() is false, the list opens at once. In
     * both ad paths a new request is loaded so the next click can have an ad. With no ad object
     * the list simply opens.
     */
    private void showAdThenOpen(final View view) {
        if (interstitialAd != null) {
            if (interstitialAd.a()) {
                interstitialAd.b();
                interstitialAd.a(new com.google.android.gms.ads.a_2() {
                    @Override
                    public void c() {
                        openVideoList(view);
                        interstitialAd.a(new c_2
                                .a_2()
                                .a());
                    }
                });
            } else {
                openVideoList(view);
                interstitialAd.a(new c_2
                        .a_2()
                        .a());
            }
        } else {
            openVideoList(view);
        }
    }

    private void openVideoList(View view) {
        intent = new Intent(this, VideoListActivity.class);

        // Only am_cvCollection1 adds the Collections_Url extra; any other clicked id starts
        // VideoListActivity without it.
        switch (view.getId()) {
            case R.id.am_cvCollection1:
                intent.putExtra("Collections_Url",
                        AppPaths.collectionSheetUrl);
                break;
        }

        if (AppUtils.checkStoragePermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1))
            startActivity(intent);
    }

    private void initViews() {
        promoteGrid = findViewById(R.id.am_gvPromoteApp);
        promoteLayout = findViewById(R.id.am_llPromoteApp);
        adBackground = findViewById(R.id.am_ivAdBG);

        // Guarded because g() can return null. The title gets the app name with two leading spaces
        // in front.
        if (g() != null) {
            g().b(true);
            g().a(R.mipmap.ic_launcher_round);
            g().a(true);
            g().a("  "
                    + getString(R.string.app_name));
        }
    }

    private void initDatabase() {
        database = new PromotionDatabaseHelper(this);
        // Starts empty so the apps.clear() at the top of setupAppList has a list to act on.
        apps = new ArrayList<>();
    }

    private void initInterstitial() {
        // Offline at startup means no interstitial for this activity's lifetime, because nothing
        // else creates one.
        if (AppUtils.isNetworkAvailable(this)) {
            interstitialAd = new g(this);
            interstitialAd.a(getString(R.string.admob_interstitial_id));
            interstitialAd.a(new c_2
                    .a_2()
                    .a());
        }
    }

    /**
     * Only the a(ad) callback does work: it fills the ad layout. The error and other callbacks are
     * empty, so on failure the adBackground image stays visible. nativeAd.b() at the end starts
     * the load.
     */
    private void initNativeAd() {
        if (AppUtils.isNetworkAvailable(this)) {
            nativeAd = new k(this, getString(R.string.fb_native_ad_id));
            nativeAd.a(new d() {
                @Override
                public void a(com.facebook.ads.a_2 ad) {
                    adBackground.setVisibility(View.GONE);

                    if (nativeAd != null)
                        nativeAd.t();

                    nativeAdContainer = findViewById(R.id.native_ad_container);
                    LayoutInflater inflater = LayoutInflater.from(MainActivity.this);

                    // Inflated with attachToRoot false and then added by hand to
                    // native_ad_container.
                    nativeAdView = (LinearLayout) inflater.inflate(R.layout.raw_fb_native_ad_layout, nativeAdContainer, false);
                    nativeAdContainer.addView(nativeAdView);

                    ImageView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
                    Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

                    nativeAdTitle.setText(nativeAd.f());
                    nativeAdSocialContext.setText(nativeAd.i());
                    nativeAdBody.setText(nativeAd.g());
                    nativeAdCallToAction.setText(nativeAd.h());

                    // The icon is set through the static k.a helper, while the media view is given
                    // the whole ad object.
                    k.a(nativeAd.d(), nativeAdIcon);
                    nativeAdMedia.setNativeAd(nativeAd);

                    LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                    com.facebook.ads.b adChoicesView = new com.facebook.ads.b(MainActivity.this, nativeAd, true);
                    adChoicesContainer.addView(adChoicesView);

                    // Only the title, the media and the call-to-action button are registered as
                    // clickable. The icon, social context and body do not react to taps.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdMedia);
                    clickableViews.add(nativeAdCallToAction);
                    nativeAd.a(nativeAdContainer, clickableViews);
                }

                @Override
                public void a(com.facebook.ads.a_2
                                      ad, com.facebook.ads.c error) {

                }

                @Override
                public void b(com.facebook.ads.a_2 ad) {

                }

                @Override
                public void c(com.facebook.ads.a_2 ad) {

                }
            });

            nativeAd.b();
        }
    }

    /**
     * Only EXIT finishes the activity. RATE US opens the store page and shows a toast but leaves
     * the app running, so back press never finishes directly.
     */
    private void showExitDialog() {
        exitDialog = new AlertDialog.Builder(MainActivity.this);
        exitDialog.setMessage("Thank You For Using Our Application Please Give Us Your Suggestions and Feedback ");
        exitDialog.setPositiveButton("RATE US", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                AppUtils.openPlayStorePage(getApplicationContext());

                Toast.makeText(MainActivity.this, "Thank you for your Rating", Toast.LENGTH_SHORT).show();
            }
        });
        exitDialog.setNegativeButton("EXIT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        exitDialog.create();
        exitDialog.show();
    }

    /**
     * Shows the cached rows first, then refreshes them from the network if it is up. The adapter
     * is set only when the database has at least one row, so an empty database leaves the grid
     * without an adapter until fetchApps succeeds.
     */
    private void setupAppList() {
        // Empties the current list object before the field is pointed at the list the database
        // returns.
        apps.clear();
        apps = database.getPromoApps();
        if (apps.size() > 0) {
            // Reverses the database order for display; fetchApps does the same, so both fills show
            // the same order.
            Collections.reverse(apps);
            appAdapter = new AppListAdapter(MainActivity.this, apps);
            promoteGrid.setAdapter(appAdapter);
        }
        if (AppUtils.isNetworkAvailable(getApplicationContext()))
            fetchApps();

        // The listener reads the apps field at click time, so after fetchApps swaps in a new list
        // the clicked index matches the new adapter.
        promoteGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(Intent.ACTION_VIEW);

                // An empty link falls back to playStoreSearchUrl with every space removed, for
                // example "a b c" becomes "abc".
                if (!apps.get(i).getLink().equals(""))
                    intent.setData(Uri.parse(apps.get(i).getLink()));
                else
                    intent.setData(Uri.parse(AppPaths.playStoreSearchUrl.replace(" ", "")));
                startActivity(intent);
            }
        });

        AppUtils.showViewAnimated(this, promoteLayout, 1051L);
    }

    /**
     * Request code 2 makes onRequestPermissionsResult call this method again once storage access
     * is granted.
     */
    private void fetchApps() {
        if (AppUtils.checkStoragePermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 2)) {
            sheetClient = new com.a.a.a.a_2();

            sheetClient.a(AppPaths.appsSheetUrl
                    , null, new com.a.a.a.c() {
                        @Override
                        public void a(int statusCode, e_2[] headers, byte[] response) {
                            try {

                                // The response bytes are decoded as UTF-8 before JSON parsing.
                                String resString = new String(response, "UTF-8");

                                JSONObject root = new JSONObject(resString);

                                JSONArray allApp = root.getJSONArray("Sheet1");

                                // The search URL is taken from the first row. If the Sheet1 array
                                // is empty, getJSONObject(0) throws a JSONException, which is
                                // caught, so nothing is inserted and the grid keeps its cached
                                // rows.
                                AppPaths.playStoreSearchUrl = allApp.getJSONObject(0).getString("MoreApLink");

                                for (int i = 0; i < allApp.length(); i++) {
                                    JSONObject app = allApp.getJSONObject(i);

                                    String id = app.getString("ApID");
                                    String name = app.getString("ApName");
                                    String imageUrl = app.getString("ApImage");
                                    String url = app.getString("ApLink");

                                    // Rows whose name equals this app's own app_name are skipped,
                                    // so the app never promotes itself.
                                    if (!name.equals(MainActivity.this.getResources().getString(R.string.app_name))) {
                                        // For example, id "7" and name "Foo" give "7_Foo.png".
                                        String fileName = id + "_" + name + ".png";
                                        // Rows whose file name would resolve outside iconDir are
                                        // skipped entirely and never inserted. For example, name
                                        // "../x" gives "7_../x.png", which resolves to the parent
                                        // directory's x.png.
                                        if (!isInsideDir(String.valueOf(AppPaths.iconDir), fileName))
                                            continue;
                                        // An empty image URL skips the download, but the row is
                                        // still inserted with the computed path, and the adapter
                                        // then shows its fallback icon.
                                        if (!imageUrl.equals(""))
                                            AppUtils.downloadBitmap(AppPaths.iconDir, imageUrl, fileName);

                                        String imagePath = AppPaths.iconDir + "/" + fileName;

                                        database.insertPromoApp(id, name, imagePath, url);
                                    }
                                }

                                // The grid is rebuilt from the database only after every row is
                                // inserted, so it shows merged old and new rows rather than just
                                // the response.
                                apps.clear();
                                apps = database.getPromoApps();
                                Collections.reverse(apps);
                                appAdapter = new AppListAdapter(MainActivity.this, apps);
                                promoteGrid.setAdapter(appAdapter);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void a(int statusCode, e_2[] headers, byte[] errorResponse, Throwable e) {

                        }
                    });
        }
    }

    /**
     * Both paths are made canonical so ".." and symbolic links are resolved before comparing. The
     * separator added to the prefix keeps a sibling such as "icons2" from matching base "icons". A
     * target equal to the base itself returns false, and an IOException counts as outside.
     */
    private static boolean isInsideDir(String dir, String fileName) {
        try {
            File base = new File(dir).getCanonicalFile();
            File target = new File(base, fileName).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The order matters: initViews must set promoteGrid, and initDatabase must set database and
     * apps, before setupAppList uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initViews();
        initDatabase();
        initInterstitial();
        initNativeAd();
        setupAppList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret_val;

        switch (item.getItemId()) {
            case R.id.menu_Share:
                // With request code 3, the share runs here when the permission is already held, or
                // later from onRequestPermissionsResult after a grant. The item is consumed either
                // way.
                if (AppUtils.checkStoragePermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 3))
                    AppUtils.shareBitmap(BitmapFactory
                            .decodeResource(getResources(), R.mipmap.ic_launcher), getApplicationContext());
                ret_val = true;
                break;
            default:
                ret_val = super.onOptionsItemSelected(item);
        }
        return ret_val;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An interrupted permission request delivers no results
        if (grantResults.length == 0) {
            return;
        }

        // Only the first result is checked, which fits the single permission each request asks
        // for.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case 2:
                    fetchApps();
                    break;
                case 3:
                    AppUtils.shareBitmap(BitmapFactory
                            .decodeResource(getResources(), R.mipmap.ic_launcher), getApplicationContext());
            }
        } else {
            // When android.support.v4.app.a_2.a(...) returns false, a snackbar sends the user to
            // the settings screen, since the prompt is not shown again.
            if (!android.support.v4.app.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AppUtils.showSettingsSnackbar(this, "Go to settings and enable permission");
            }
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }
}
