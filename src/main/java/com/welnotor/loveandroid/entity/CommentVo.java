/*
 * Serializable Gson model of one comment: the author's avatar and nick name, the creation time and
 * the text, all strings with getters only.
 */
package com.welnotor.loveandroid.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentVo implements Serializable {
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("nick_name")
    private String nickName;
    /**
     * Kept as the server's string; no date parsing happens here.
     */
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("content")
    private String content;

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getContent() {
        return content;
    }
}
