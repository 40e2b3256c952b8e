package de.talnolor.trm;

/**
 * The app's places for TRM banners. Each names its slot in the SDK's "screen:position" form.
 */
public enum TrmBannerPosition {
    /**
     * Above the connection details.
     */
    CONNECTION_DETAILS_TOP("connectiondetails:top"),
    /**
     * Below the connection details.
     */
    CONNECTION_DETAILS_BOTTOM("connectiondetails:bottom");

    public final String trmValue;

    TrmBannerPosition(String trmValue) {
        this.trmValue = trmValue;
    }

    /**
     * Returns the banner slot as the TRM side names it.
     */
    public String trmFormat() {
        return trmValue;
    }
}
