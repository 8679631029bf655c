/*
 * Serializable play record that DiskCache stores as JSON. The no-argument constructor is the one
 * Gson uses when reading it back, and the full constructor fills every field when a record is
 * saved.
 */
package com.welnotor.loveandroid.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MediaLogBean implements Serializable {
    @SerializedName("media_id")
    private String mediaId;
    /**
     * mediaType and pageType are plain ints whose meanings come from the callers; nothing here
     * checks their range.
     */
    @SerializedName("media_type")
    private int mediaType;
    @SerializedName("page_type")
    private int pageType;
    /**
     * Stored as a long, while StaticsManager reports play position as an int.
     */
    @SerializedName("play_pos")
    private long playPos;
    @SerializedName("title")
    private String title;

    public MediaLogBean() {
    }

    public MediaLogBean(String mediaId, int mediaType, int pageType, long playPos, String title) {
        this.mediaId = mediaId;
        this.mediaType = mediaType;
        this.pageType = pageType;
        this.playPos = playPos;
        this.title = title;
    }

    public String getMediaId() {
        return mediaId;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getPageType() {
        return pageType;
    }

    public long getPlayPos() {
        return playPos;
    }

    public String getTitle() {
        return title;
    }
}
