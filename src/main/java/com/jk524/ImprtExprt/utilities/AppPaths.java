/*
 * Holds the app-wide URLs and storage folders as mutable statics, which callers read at use time,
 * so tests can point the sheet URLs elsewhere before any screen starts.
 */
package com.jk524.ImprtExprt.utilities;

import android.os.Environment;

import java.io.File;

public class AppPaths {

    // Replaced by the sheet's MoreApLink on each refresh.
    public static String playStoreSearchUrl = "https://play.google.com/store/search?q=pub: YOUR_DEVELOPER_NAME";

    public static String appsSheetUrl = "https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec?id=YOUR_APPS_SHEET_ID&sheet=Sheet1";
    public static String collectionSheetUrl = "https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec?id=YOUR_COLLECTION_SHEET_ID&sheet=Sheet1";

    /**
     * Lies under public external storage, which needs the storage permission before anything is
     * written there.
     */
    public static File iconDir = new File(Environment.getExternalStorageDirectory(), "ImprtExprt/icons");
    public static File songImageDir = new File(Environment.getExternalStorageDirectory(), "ImprtExprt/songs");
}
