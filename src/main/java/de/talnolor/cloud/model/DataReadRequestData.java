/*
 * Request data for a data safe lookup: the user token, the key to read and an auth key, on top of
 * the shared fields. CloudRequest sends it as dataSafeLookUpReq.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

public final class DataReadRequestData extends BaseRequestData {
    @Expose
    public final String userToken;
    @Expose
    public final String dataSafeKey;
    @Expose
    public final String authKey;

    /**
     * Package-private, so code outside this package gets instances only through the Builder's
     * create().
     */
    DataReadRequestData(Builder builder) {
        super(builder);
        this.userToken = builder.userToken;
        this.dataSafeKey = builder.dataSafeKey;
        this.authKey = builder.authKey;
    }

    public static final class Builder extends BaseRequestData.Builder {
        String userToken;
        String dataSafeKey;
        String authKey;

        public Builder setUserToken(String userToken) {
            this.userToken = userToken;
            return this;
        }

        public Builder setDataSafeKey(String dataSafeKey) {
            this.dataSafeKey = dataSafeKey;
            return this;
        }

        public Builder setAuthKey(String authKey) {
            this.authKey = authKey;
            return this;
        }

        /**
         * The covariant return gives callers the concrete type without a cast.
         */
        @Override
        public DataReadRequestData create() {
            return new DataReadRequestData(this);
        }
    }
}
