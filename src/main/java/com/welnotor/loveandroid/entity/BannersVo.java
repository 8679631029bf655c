/*
 * Describes one banner item and turns JSON text into banners with Gson, either from the whole
 * string or from the value under a named key of an outer object. The four CONTENT_TYPE constants
 * name content_type values, but the field itself is a free string that nothing here checks against
 * them. Each parse method builds its own Gson, so calls share no state.
 */
package com.welnotor.loveandroid.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BannersVo implements Serializable {

    /**
     * cover and redirection have no annotation, so Gson matches them to JSON keys spelled exactly
     * like the field names.
     */
    private String cover;
    @SerializedName("content_type")
    private String contentType;

    /**
     * 书籍
     */
    public static final String CONTENT_TYPE_BOOK = "book";
    /**
     * 课程
     */
    public static final String CONTENT_TYPE_COURSE = "course";
    /**
     * 主题
     */
    public static final String CONTENT_TYPE_TOPIC = "topic";
    /**
     * 链接
     */
    public static final String CONTENT_TYPE_LINK = "link";

    private String redirection;
    @SerializedName("link_url")
    private String linkUrl;
    @SerializedName("content_id")
    private String contentId;

    public static BannersVo objectFromData(String str) {

        return new Gson().fromJson(str, BannersVo.class);
    }

    /**
     * Parses str as a JSON object, reads the value under key as text and hands it to Gson. A
     * malformed outer string or a missing key throws JSONException, which is printed and turned
     * into a null return; Gson's own parse errors are not caught.
     */
    public static BannersVo objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), BannersVo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<BannersVo> arrayBannersVoFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type that erasure would drop,
        // so Gson builds BannersVo elements instead of generic maps.
        Type listType = new TypeToken<ArrayList<BannersVo>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<BannersVo> arrayBannersVoFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<BannersVo>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On failure this overload returns an empty list rather than null, unlike the
        // single-object overload above.
        return new ArrayList<BannersVo>();
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getRedirection() {
        return redirection;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setRedirection(String redirection) {
        this.redirection = redirection;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
