package de.talnolor.app;

import android.app.Application;

import de.talnolor.data.history.HAFExternalFavoriteManager;
import ticketlibrary.TicketLibrary;

/** Sets the process up before any component starts. */
public class TalnolorApplication extends Application {
    /**
     * @return the manager of an external favourites library (VAO) that the history repositories synchronize
     * with; this app links none in, so there is none
     */
    public static HAFExternalFavoriteManager getExternalFavoriteProvider() {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // the manifest's theme: the map's markers read their pictures from the application context's theme
        setTheme(getApplicationInfo().theme);
        AppInitializer.init(this);
        // the ticketing library's start: it registers its ticket shop (ServiceRegistry, id 2)
        TicketLibrary.start(this);
    }
}
