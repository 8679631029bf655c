/*
 * Carries three text values, modal, info and button, for one modal, read by Gson from keys of the
 * same names. It provides helpers that parse one modal or a list, either from the whole JSON or
 * from the value under a key of an outer object. The keyed helpers return null or an empty list
 * when the outer text is not valid JSON or lacks the key; other parse errors propagate.
 */
package com.welnotor.loveandroid.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ModalVo implements Serializable {
    private String modal;
    private String info;
    private String button;

    public static ModalVo objectFromData(String str) {

        return new Gson().fromJson(str, ModalVo.class);
    }

    public static ModalVo objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), ModalVo.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * str must already be a JSON array here; the TypeToken keeps ArrayList<ModalVo>, so each
     * element becomes a ModalVo.
     */
    public static List<ModalVo> arrayModalVoFromData(String str) {

        Type listType = new TypeToken<ArrayList<ModalVo>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<ModalVo> arrayModalVoFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<ModalVo>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<ModalVo>();
    }

    public String getModal() {
        return modal;
    }

    public void setModal(String modal) {
        this.modal = modal;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }
}
