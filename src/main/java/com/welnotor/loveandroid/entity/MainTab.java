/*
 * Immutable holder pairing the icon ImageView and the label TextView of one main tab, both set
 * once in the constructor.
 */
package com.welnotor.loveandroid.entity;

import android.widget.ImageView;
import android.widget.TextView;

public class MainTab {
    private final ImageView iv;
    private final TextView tv;

    public MainTab(ImageView iv, TextView tv) {
        this.iv = iv;
        this.tv = tv;
    }

    public ImageView getIv() {
        return iv;
    }

    public TextView getTv() {
        return tv;
    }
}
