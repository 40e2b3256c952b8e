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

    // The location search screen's (ViaInputFragment's) configuration, as its callers set it.
    public String hint;
    public String initialText;
    public String title;
    /** Location type searched for ("META": meta stations), the request's location filter. */
    public String type;
    public String filter;
    public String restrictResults;
    public boolean stationsOnly;
    public boolean singleMode;
    public boolean expandable = true;
    public boolean extendedMode = true;
    public boolean fullscreen;
    public boolean scanEnabled;
    public boolean hasDelete;
    public boolean showCurrentPosition = true;
    public boolean showSuggestions;
    public boolean showMapSelection = true;
    public boolean showSelectionNotice;
    public boolean targetSelection;
    public boolean allowFreeText;
    public boolean includeContacts;
    public boolean includeSecondarySource;
    public boolean includeTertiarySource;
    /** Whether found locations may be refined (LocationSearchItem's refinable). */
    public boolean itemOptions;
    public int refineOption;

    public void setStationsOnly(boolean stationsOnly) {
        this.stationsOnly = stationsOnly;
    }

    public void setSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public boolean isTargetSelection() {
        return targetSelection;
    }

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
