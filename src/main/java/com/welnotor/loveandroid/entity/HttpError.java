/*
 * Models an error body with an integer error_code and an error_message, and offers Gson helpers
 * that parse one error or a list, from the whole JSON text or from the value under a named key.
 * The keyed helpers catch only JSONException, which yields null for a single error and an empty
 * list for a list.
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

public class HttpError implements Serializable {

    /**
     * Held as a primitive, so a body without error_code reads back as 0, which cannot be told
     * apart from an explicit 0.
     */
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("error_message")
    private String errorMessage;

    public static HttpError objectFromData(String str) {

        return new Gson().fromJson(str, HttpError.class);
    }

    public static HttpError objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), HttpError.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Without a key, str itself must be a JSON array; the type token keeps the HttpError element
     * type through erasure.
     */
    public static List<HttpError> arrayHttpErrorFromData(String str) {

        Type listType = new TypeToken<ArrayList<HttpError>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<HttpError> arrayHttpErrorFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<HttpError>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<HttpError>();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
