/*
 * Serializable Gson model of a book's tag, carrying only its title.
 */
package com.welnotor.loveandroid.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookTagVo implements Serializable {
    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }
}
