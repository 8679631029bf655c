/*
 * Holds the detail of one media item as Gson reads it: view count, share data, separate video and
 * audio entries, the user's collection and payment flags, comments, related recommendations, share
 * earnings text and a banner value. Unannotated fields match JSON keys of the same name, and the
 * rest use the names in their annotations, so the banner key fills vipBanner. Nested objects and
 * lists stay null when their keys are absent; the booleans then read false and views reads 0.
 */
package com.welnotor.loveandroid.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MediaDetailVo implements Serializable {

    /**
     * A long, so view counts beyond the int range still parse.
     */
    private long views;
    private ShareVo share;
    /**
     * video and audio are separate fields of the same type; either or both may be null, and
     * nothing here requires exactly one of them.
     */
    private MediaItemVo video;
    private MediaItemVo audio;
    @SerializedName("user_collection_status")
    private boolean userCollectionStatus;
    private List<CommentVo> comments;
    @SerializedName("relative_recommends")
    private List<BooksVo> relativeRecommends;
    @SerializedName("user_pay_status")
    private boolean userPayStatus;

    @SerializedName("share_earnings")
    private String shareEarnings;
    @SerializedName("banner")
    private String vipBanner;

    public ShareVo getShare() {
        return share;
    }

    public void setShare(ShareVo shareVo) {
        this.share = shareVo;
    }

    public long getViews() {
        return views;
    }

    public void setViews(long views) {
        this.views = views;
    }

    public MediaItemVo getVideo() {
        return video;
    }

    public void setVideo(MediaItemVo video) {
        this.video = video;
    }

    public MediaItemVo getAudio() {
        return audio;
    }

    public void setAudio(MediaItemVo audio) {
        this.audio = audio;
    }

    public boolean isUserCollectionStatus() {
        return userCollectionStatus;
    }

    public void setUserCollectionStatus(boolean userCollectionStatus) {
        this.userCollectionStatus = userCollectionStatus;
    }

    public List<CommentVo> getComments() {
        return comments;
    }

    public void setComments(List<CommentVo> comments) {
        this.comments = comments;
    }

    public List<BooksVo> getRelativeRecommends() {
        return relativeRecommends;
    }

    public void setRelativeRecommends(List<BooksVo> relativeRecommends) {
        this.relativeRecommends = relativeRecommends;
    }

    public boolean isUserPayStatus() {
        return userPayStatus;
    }

    public void setUserPayStatus(boolean userPayStatus) {
        this.userPayStatus = userPayStatus;
    }

    public String getShareEarnings() {
        return shareEarnings;
    }

    public void setShareEarnings(String shareEarnings) {
        this.shareEarnings = shareEarnings;
    }

    public String getVipBanner() {
        return vipBanner;
    }

    public void setVipBanner(String vipBanner) {
        this.vipBanner = vipBanner;
    }
}
