/*
 * Static helpers shared by the screens: permission checks, network state, store and settings
 * intents, fade or slide entry animations, background image saving and image sharing. None keeps
 * state. downloadBitmap makes a fresh HTTP client per call and returns before its file exists.
 */
package com.jk524.ImprtExprt.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import a.a.a.a.e_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class AppUtils {

    /**
     * True when granted; otherwise asks for it with requestCode and answers false.
     */
    public static boolean checkStoragePermission(Activity activity, String permission, int requestCode) {
        // Asks the activity itself, so a permission granted earlier skips the request.
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
            return true;
        // The answer arrives later in the activity's onRequestPermissionsResult with this
        // requestCode, so callers redo their work there.
        activity.requestPermissions(new String[]{permission}, requestCode);
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Null info means there is no default network, as when a test clears it.
        return info != null && info.isConnected();
    }

    public static void openPlayStorePage(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // Needed so that a context other than an Activity can start the store page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showViewAnimated(Context context, View view, long duration) {
        startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in), view, duration);
    }

    public static void slideViewIn(Activity activity, View view, long duration) {
        startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.slide_in_left), view, duration);
    }

    /**
     * Visibility is set before starting, so a GONE or INVISIBLE view shows while it animates in;
     * the duration overrides the resource's own.
     */
    private static void startAnimation(Animation animation, View view, long duration) {
        animation.setDuration(duration);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    /**
     * Fetches the image and saves it as dir/fileName in PNG, both off the calling thread.
     */
    public static void downloadBitmap(final File dir, String imageUrl, final String fileName) {
        // Only a successful response reaches the saving code, so a failed request writes no file.
        com.a.a.a.c handler = new com.a.a.a.c() {
            @Override
            public void a(int statusCode, e_2[] headers, byte[] response) {
                // Undecodable bytes give null, and then no file is written.
                Bitmap bitmap = BitmapFactory.decodeByteArray(response, 0, response.length);
                if (bitmap == null)
                    return;
                // Creates missing parent folders on first use and leaves an existing folder as it
                // is.
                dir.mkdirs();
                try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                    // PNG is lossless, so the quality of 100 is ignored.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(int statusCode, e_2[] headers, byte[] errorResponse, Throwable e) {
            }
        };
        // The callback then runs on the library's worker thread instead of being posted to the
        // caller's looper, so decoding and writing never block the main thread.
        handler.setUsePoolThread(true);
        new com.a.a.a.a_2().a(imageUrl, null, handler);
    }

    /**
     * Shares the bitmap as image/png through a MediaStore content Uri, with the store page.
     */
    public static void shareBitmap(Bitmap bitmap, Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "share.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Each share inserts a new MediaStore row named share.png.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing is shared if writing the image fails.
            return;
        }

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // The text carries this app's store page, for example ending in
        // details?id=com.jk524.ImprtExprt.
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        Intent chooser = Intent.createChooser(share, "Share");
        // Lets a context that is not an Activity start the chooser.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * The message with a SETTINGS action that opens this app's settings page.
     */
    public static void showSettingsSnackbar(final Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("SETTINGS", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this package's details page; the data Uri reads
                        // package:com.jk524.ImprtExprt.
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                    }
                })
                .show();
    }
}
