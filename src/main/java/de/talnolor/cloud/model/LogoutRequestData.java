/*
 * Logout request data: a token on top of the shared fields. CloudRequest sends it as logoutReq,
 * and the answer is a StatusResp.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

public final class LogoutRequestData extends BaseRequestData {
    @Expose
    public final String token;

    /**
     * Package-private, so it is built through Builder.create().
     */
    LogoutRequestData(Builder builder) {
        super(builder);
        this.token = builder.token;
    }

    public static final class Builder extends BaseRequestData.Builder {
        String token;

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        @Override
        public LogoutRequestData create() {
            return new LogoutRequestData(this);
        }
    }
}
