/*
 * Login request data: user name and password on top of the shared fields. CloudRequest sends it as
 * loginReq and does not mark it zippable.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

public final class LoginRequestData extends BaseRequestData {
    @Expose
    public final String user;
    @Expose
    public final String passwd;

    LoginRequestData(Builder builder) {
        super(builder);
        this.user = builder.user;
        this.passwd = builder.passwd;
    }

    public static final class Builder extends BaseRequestData.Builder {
        String user;
        String passwd;

        /**
         * Call these before the base setters, because the base setters' return type hides them.
         */
        public Builder setUser(String user) {
            this.user = user;
            return this;
        }

        public Builder setPasswd(String passwd) {
            this.passwd = passwd;
            return this;
        }

        @Override
        public LoginRequestData create() {
            return new LoginRequestData(this);
        }
    }
}
