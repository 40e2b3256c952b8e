// Stand-in for Google Mobile Ads' AdRequest (play-services-ads is not served; no ad service is rebuilt).
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
