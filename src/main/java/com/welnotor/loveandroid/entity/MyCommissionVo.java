/*
 * Represents one commission record, made of an amount plus a related user name, a product title
 * and a creation time, and parses such records from JSON with Gson. The plain helpers read the
 * whole string. The keyed helpers first parse an outer JSONObject and pass the value under key to
 * Gson, returning null or an empty list when that step throws JSONException. Each helper creates a
 * fresh Gson, so no state carries from one call to the next.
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

public class MyCommissionVo implements Serializable {

    /**
     * A double, so an amount such as 12.5 keeps its fraction but is subject to binary rounding,
     * and 0.1, for example, is not stored exactly; a missing amount reads as 0.0.
     */
    private double amount;
    @SerializedName("related_user_name")
    private String relatedUserName;
    @SerializedName("product_title")
    private String productTitle;
    /**
     * Kept as the string sent in the JSON; nothing here parses it as a date.
     */
    @SerializedName("created_at")
    private String createdAt;

    public static MyCommissionVo objectFromData(String str) {

        return new Gson().fromJson(str, MyCommissionVo.class);
    }

    public static MyCommissionVo objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), MyCommissionVo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<MyCommissionVo> arrayMyCommissionVoFromData(String str) {

        Type listType = new TypeToken<ArrayList<MyCommissionVo>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<MyCommissionVo> arrayMyCommissionVoFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<MyCommissionVo>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<MyCommissionVo>();
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getRelatedUserName() {
        return relatedUserName;
    }

    public void setRelatedUserName(String relatedUserName) {
        this.relatedUserName = relatedUserName;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
