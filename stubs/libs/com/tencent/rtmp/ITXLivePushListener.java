/*
 * Replacement of Tencent LiteAV (com.tencent.rtmp.ITXLivePushListener): hears the events and
 * network status of a TXLivePusher; written for this project from the app's calls.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
