/*
 * Mutable settings holder with an on/off flag and three integer settings, all read and written
 * through plain accessors without range checks.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

public class HCIWeatherConfig {

    /**
     * Starts false to match its declared default; the three Integer fields have no default and
     * stay null until set, so unboxing them without a check throws NullPointerException.
     */
    @Element
    @DefaultValue("false")
    private Boolean enabled = false;

    @Element
    private Integer minZoom;

    @Element
    private Integer refreshAfterDistance;

    @Element
    private Integer refreshAfterElapsed;

    public Boolean getEnabled() {
        return enabled;
    }

    public Integer getMinZoom() {
        return minZoom;
    }

    public Integer getRefreshAfterDistance() {
        return refreshAfterDistance;
    }

    public Integer getRefreshAfterElapsed() {
        return refreshAfterElapsed;
    }

    public void setEnabled(Boolean value) {
        enabled = value;
    }

    public void setMinZoom(Integer value) {
        minZoom = value;
    }

    public void setRefreshAfterDistance(Integer value) {
        refreshAfterDistance = value;
    }

    public void setRefreshAfterElapsed(Integer value) {
        refreshAfterElapsed = value;
    }
}
