/*
 * Holds one promoted app's name, local icon path and link, fixed once built;
 * PromotionDatabaseHelper creates these from its rows.
 */
package com.jk524.ImprtExprt.model;

/**
 * One promoted app as stored in the database.
 */
public class AppEntry {
    private String name;
    private String imagePath;
    private String link;

    public AppEntry(String name, String imagePath, String link) {
        this.name = name;
        this.imagePath = imagePath;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getLink() {
        return link;
    }
}
