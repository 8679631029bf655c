// Stand-in for ExoPlayer's BehindLiveWindowException (a source error on live streams).
package com.google.android.exoplayer2.source;

import java.io.IOException;

public final class BehindLiveWindowException extends IOException {
}
