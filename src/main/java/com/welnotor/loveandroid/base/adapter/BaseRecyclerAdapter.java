/*
 * Base RecyclerView adapter that creates one LayoutInflater from the given context at
 * construction, so subclasses inflate item views through getLayoutInflater without holding a
 * Context themselves.
 */
package com.welnotor.loveandroid.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

/**
 * RecyclerView Adapter基类
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private LayoutInflater mLayoutInflater;

    public BaseRecyclerAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    protected LayoutInflater getLayoutInflater() {
        return mLayoutInflater;
    }
}
