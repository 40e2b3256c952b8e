package de.talnolor.app;

import android.app.Application;

/**
 * The app's Application: sets the process up before any component starts.
 */
public class TalnolorApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.init(this);
    }
}
