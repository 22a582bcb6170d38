package com.gardevan.live;

import android.app.Application;

/**
 * Bootstrap of the live module, run once from the Application's onCreate: keeps the application
 * context that the module's players and pusher are created with.
 */
public class LiveXClass {

    private static LiveXClass instance;

    public static LiveXClass getInstance() {
        if (instance == null) {
            synchronized (LiveXClass.class) {
                if (instance == null) {
                    instance = new LiveXClass();
                }
            }
        }
        return instance;
    }

    private Application app;

    private LiveXClass() {
    }

    public void createLive(Application app) {
        this.app = app;
    }

    public Application getApp() {
        return app;
    }
}
