/*
 * Serializable Gson model of one media item: title, description, a cover image, a separate
 * video_cover image and the play_url, all strings with getters only.
 */
package com.welnotor.loveandroid.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MediaItemVo implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("cover")
    private String cover;
    /**
     * Kept apart from cover; the two map to distinct server keys.
     */
    @SerializedName("video_cover")
    private String videoCover;
    @SerializedName("play_url")
    private String playUrl;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCover() {
        return cover;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getPlayUrl() {
        return playUrl;
    }
}
