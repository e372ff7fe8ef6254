/*
 * Carries one song's name, movie name, local image path and video link from the parsed sheet to
 * the list adapter and, as extras, on to the song screen.
 */
package com.jk524.ImprtExprt.model;

/**
 * One song of a collection; imagePath is the local copy of its image.
 */
public class VideoEntry {
    private String songName;
    private String movieName;
    private String imagePath;
    /**
     * Passed on as DisplaySongLink and later as SongPlayLink.
     */
    private String link;

    public VideoEntry(String songName, String movieName, String imagePath, String link) {
        this.songName = songName;
        this.movieName = movieName;
        this.imagePath = imagePath;
        this.link = link;
    }

    public String getSongName() {
        return songName;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getLink() {
        return link;
    }
}
