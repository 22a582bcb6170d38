/*
 * Replacement of Tencent LiteAV (com.tencent.rtmp.ITXVodPlayListener): hears the events and network
 * status of a TXVodPlayer; written for this project from the app's calls.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
