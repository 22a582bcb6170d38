/*
 * Holds one lazily built HttpProxyCacheServer whose disk cache is capped at 60 MB. getInstance
 * returns null until init has run, and later init calls keep the first server.
 */
package com.rendador.yjc.manage;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

public class VideoCache {
    private static HttpProxyCacheServer instance;

    public static void init(Context context) {
        if (instance == null) {
            instance = new HttpProxyCacheServer.Builder(context)
                    .maxCacheSize(1024 * 1024 * 60)       // 60 MB for cache
                    .build();
        }
    }

    public static HttpProxyCacheServer getInstance() {
        return instance;
    }
}
