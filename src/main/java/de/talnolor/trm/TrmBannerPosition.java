package de.talnolor.trm;

/**
 * The app's places for TRM banners. Each names its slot in the SDK's "screen:position" form.
 */
public enum TrmBannerPosition {
    CONNECTION_DETAILS_TOP("connectiondetails:top"),
    CONNECTION_DETAILS_BOTTOM("connectiondetails:bottom");

    public final String trmValue;

    TrmBannerPosition(String trmValue) {
        this.trmValue = trmValue;
    }

    public String trmFormat() {
        return trmValue;
    }
}
