/*
 * Serializable Gson model of what a share shows: title, description, img and link.
 * ActivityDetailActivity appends a share_token query to the link before handing it to the share
 * window.
 */
package com.welnotor.loveandroid.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareInfo implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("img")
    private String img;
    @SerializedName("link")
    private String link;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }
}
