/*
 * Gson model of one message with id, title, content and update time. is_read arrives as an int
 * rather than a boolean, and getIsRead returns it unchanged.
 */
package com.welnotor.loveandroid.entity;

import com.google.gson.annotations.SerializedName;

public class MessageVo {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("is_read")
    private int isRead;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getIsRead() {
        return isRead;
    }
}
