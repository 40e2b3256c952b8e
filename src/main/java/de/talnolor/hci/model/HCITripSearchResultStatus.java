package de.talnolor.hci.model;

import haf.bl0;
import haf.f60;

/**
 * Model bound to JSON; the flag starts as false in agreement with its DefaultValue annotation.
 */
public class HCITripSearchResultStatus {

    @bl0
    @f60("false")
    private Boolean timeDiffCritical = false;

    /**
     * May return null if the setter was given null, despite the non-null default.
     */
    public Boolean getTimeDiffCritical() {
        return timeDiffCritical;
    }

    public void setTimeDiffCritical(Boolean value) {
        timeDiffCritical = value;
    }
}
