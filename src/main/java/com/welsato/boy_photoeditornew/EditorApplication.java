package com.welsato.boy_photoeditornew;

import android.app.Application;

/** The application: it creates the one AppOpenManager, which shows an ad when the app comes to the front. */
public class EditorApplication extends Application {
    AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept in a field, so the manager lives as long as the application.
        appOpenManager = new AppOpenManager(this);
    }
}
