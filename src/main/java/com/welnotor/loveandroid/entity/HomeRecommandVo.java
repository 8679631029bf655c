/*
 * Groups the parts of a home recommendation response, namely the banner, course, book and topic
 * lists plus the vip_end_modal flag, into one object that Gson fills in a single parse.
 * Unannotated fields match JSON keys of the same name.
 */
package com.welnotor.loveandroid.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeRecommandVo implements Serializable {

    /**
     * Any list whose key is absent stays null rather than empty.
     */
    private List<BannersVo> banners;
    private List<CoursesVo> courses;
    private List<BooksVo> books;
    private List<TopicsVo> topics;
    /**
     * A missing vip_end_modal key leaves this false.
     */
    @SerializedName("vip_end_modal")
    private boolean vipEndModal;

    public List<BannersVo> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersVo> banners) {
        this.banners = banners;
    }

    public List<CoursesVo> getCourses() {
        return courses;
    }

    public void setCourses(List<CoursesVo> courses) {
        this.courses = courses;
    }

    public List<BooksVo> getBooks() {
        return books;
    }

    public void setBooks(List<BooksVo> books) {
        this.books = books;
    }

    public List<TopicsVo> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicsVo> topics) {
        this.topics = topics;
    }

    public boolean isVipEndModal() {
        return vipEndModal;
    }

    public void setVipEndModal(boolean vipEndModal) {
        this.vipEndModal = vipEndModal;
    }
}
