/*
 * Replacement of XUpdate (com.xuexiang.xupdate.XUpdate): the global update settings (chained, then
 * init) with the IUpdateHttpService, and newBuild() for an UpdateManager that downloads files;
 * written for this project from the app's calls.
 */
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

public final class XUpdate {

    private static final XUpdate INSTANCE = new XUpdate();

    Application context;
    boolean wifiOnly = true;
    boolean get;
    boolean autoMode;
    IUpdateHttpService updateHttpService;

    private XUpdate() {
    }

    public static XUpdate get() {
        return INSTANCE;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    /** Whether update checks run only on Wi-Fi. */
    public XUpdate isWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    /** Whether update checks use GET (else POST). */
    public XUpdate isGet(boolean get) {
        this.get = get;
        return this;
    }

    /** Whether updates install without asking. */
    public XUpdate isAutoMode(boolean autoMode) {
        this.autoMode = autoMode;
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService updateHttpService) {
        this.updateHttpService = updateHttpService;
        return this;
    }

    public void init(Application application) {
        this.context = application;
    }
}
