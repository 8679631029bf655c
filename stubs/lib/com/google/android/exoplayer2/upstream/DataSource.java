// Stand-in for ExoPlayer's upstream DataSource: only the name and its Factory; nothing is read.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }
}
