/*
 * Serializable Gson model of one book entry. The fields mapped from server keys are read-only.
 */
package com.welnotor.loveandroid.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BooksVo implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("book_id")
    private String bookId;
    @SerializedName("cover")
    private String cover;
    @SerializedName("title")
    private String title;
    @SerializedName("summary")
    private String summary;
    @SerializedName("description")
    private String description;
    /**
     * views is a String here, unlike the int views in CoursesVo.
     */
    @SerializedName("views")
    private String views;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("tag")
    private BookTagVo tag;
    /**
     * The only mutable fields, with setters for display use. They have no SerializedName, so Gson
     * reads and writes them under their Java names, showDate and date.
     */
    private boolean showDate;
    private String date;

    public String getId() {
        return id;
    }

    public String getBookId() {
        return bookId;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getDescription() {
        return description;
    }

    public String getViews() {
        return views;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public BookTagVo getTag() {
        return tag;
    }

    public boolean isShowDate() {
        return showDate;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
