/*
 * Mutable holder for a single flag, timeDiffCritical, which starts false to match its declared
 * default.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

public class HCITripSearchResultStatus {

    @Element
    @DefaultValue("false")
    private Boolean timeDiffCritical = false;

    public Boolean getTimeDiffCritical() {
        return timeDiffCritical;
    }

    public void setTimeDiffCritical(Boolean value) {
        timeDiffCritical = value;
    }
}
