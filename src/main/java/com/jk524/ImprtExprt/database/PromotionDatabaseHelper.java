/*
 * Stores promoted apps in one SQLite table keyed by the sheet id, so an insert with an existing id
 * replaces that row instead of adding one. Rows are read back as AppEntry objects in storage
 * order, and the id column is written but never returned.
 */
package com.jk524.ImprtExprt.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jk524.ImprtExprt.model.AppEntry;

import java.util.ArrayList;

/**
 * Caches the promoted apps, one row per sheet ApID; a refresh replaces a row with the same id.
 */
public class PromotionDatabaseHelper extends SQLiteOpenHelper {

    public PromotionDatabaseHelper(Context context) {
        super(context, "promotion.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE promo_apps (id TEXT PRIMARY KEY, name TEXT, image_path TEXT, url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertPromoApp(String id, String name, String imagePath, String url) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("name", name);
        values.put("image_path", imagePath);
        values.put("url", url);
        // REPLACE deletes the old row and inserts a new one with a new rowid, so a replaced app
        // moves to the end. Storing ids 1, 2, then 1 again makes getPromoApps yield 2, 1.
        getWritableDatabase().insertWithOnConflict("promo_apps", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Rows in the order they were stored.
     */
    public ArrayList<AppEntry> getPromoApps() {
        ArrayList<AppEntry> apps = new ArrayList<>();
        // rowid grows with each insert, which gives insertion order.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT name, image_path, url FROM promo_apps ORDER BY rowid", null);
        while (cursor.moveToNext())
            apps.add(new AppEntry(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        cursor.close();
        return apps;
    }
}
