/*
 * Supplies the player library with a DataSource.Factory through the DataSourceListener callback;
 * the constructor only stores the given context.
 */
package com.welnotor.loveandroid.widget.exoplayer;

import android.content.Context;

import chuangyuan.ycj.videolibrary.listener.DataSourceListener;

/**
 * 播放器数据源: 给播放器提供读取媒体的DataSource.Factory
 */
public class DataSource implements DataSourceListener {

    private Context mContext;

    public DataSource(Context context) {
        mContext = context;
    }

    @Override
    public com.google.android.exoplayer2.upstream.DataSource.Factory getDataSourceFactory() {
        return () -> new com.google.android.exoplayer2.upstream.DataSource() {
        };
    }
}
