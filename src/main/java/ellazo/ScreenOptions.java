package ellazo;

import java.io.Serializable;

public final class ScreenOptions implements Serializable {
    public static final long serialVersionUID = 4096L;

    public String screenId;
    public String screenName;
    public String screenTitle;
    public String screenDescription;
    public boolean showHeader;
    public boolean showFooter;
    public boolean showTimetable = true;
    public boolean showNotifications;
    public boolean showDetails = true;
    public boolean showFilters = true;
    public boolean showOptions;
    public boolean showHelp = true;
    public boolean showFavorites;

    /**
     * Turns off the timetable, filters and options when requested.
     *
     * @param disableFeatures whether these features are turned off
     */
    public void disableFeatures(boolean disableFeatures) {
        if (disableFeatures) {
            showTimetable = false;
            showFilters = false;
            showOptions = false;
        }
    }
}
