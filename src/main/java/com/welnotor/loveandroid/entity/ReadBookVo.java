/*
 * Gson model of one page of book results: the current and last page numbers plus that page's
 * BooksVo list, which setData can replace after parsing.
 */
package com.welnotor.loveandroid.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReadBookVo {
    @SerializedName("current_page")
    private int currentPage;
    @SerializedName("last_page")
    private int lastPage;
    @SerializedName("data")
    private List<BooksVo> data;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public List<BooksVo> getData() {
        return data;
    }

    public void setData(List<BooksVo> data) {
        this.data = data;
    }
}
