/*
 * Describes one navigation entry (icon, name, topic id) and converts JSON text into one entry or a
 * list with Gson, either from the whole string or from the value under a key of an outer object.
 * Each call builds its own Gson, so the methods share no state and can be called in any order.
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

public class DiscoveryNavigationVo implements Serializable{

    private String icon;
    private String name;
    @SerializedName("topic_id")
    private String topicId;

    public static DiscoveryNavigationVo objectFromData(String str) {

        return new Gson().fromJson(str, DiscoveryNavigationVo.class);
    }

    /**
     * A missing key or malformed outer JSON throws JSONException, which is printed and makes the
     * method return null; Gson's own parse errors still reach the caller.
     */
    public static DiscoveryNavigationVo objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), DiscoveryNavigationVo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<DiscoveryNavigationVo> arrayDiscoveryNavigationVoFromData(String str) {

        Type listType = new TypeToken<ArrayList<DiscoveryNavigationVo>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Takes the same steps as the single-object overload but with an ArrayList type token, and a
     * failure ends in an empty list instead of null.
     */
    public static List<DiscoveryNavigationVo> arrayDiscoveryNavigationVoFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<DiscoveryNavigationVo>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<DiscoveryNavigationVo>();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
