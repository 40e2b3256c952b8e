/*
 * Request data for storing a value in the data safe under a key, with the user token and an auth
 * key on top of the shared fields. CloudRequest sends it as dataSafeDepositReq, and isZipable
 * reports it as zippable.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

public final class DataSaveRequestData extends BaseRequestData {
    @Expose
    public final String userToken;
    @Expose
    public final String dataSafeKey;
    @Expose
    public final String dataSafeValue;
    @Expose
    public final String authKey;

    /**
     * Package-private, so code outside this package builds it through the Builder.
     */
    DataSaveRequestData(Builder builder) {
        super(builder);
        this.userToken = builder.userToken;
        this.dataSafeKey = builder.dataSafeKey;
        this.dataSafeValue = builder.dataSafeValue;
        this.authKey = builder.authKey;
    }

    public static final class Builder extends BaseRequestData.Builder {
        String userToken;
        String dataSafeKey;
        String dataSafeValue;
        String authKey;

        /**
         * Returns this Builder type so these setters chain; inherited base setters return the base
         * type and must come after them.
         */
        public Builder setUserToken(String userToken) {
            this.userToken = userToken;
            return this;
        }

        public Builder setDataSafeKey(String dataSafeKey) {
            this.dataSafeKey = dataSafeKey;
            return this;
        }

        public Builder setDataSafeValue(String dataSafeValue) {
            this.dataSafeValue = dataSafeValue;
            return this;
        }

        public Builder setAuthKey(String authKey) {
            this.authKey = authKey;
            return this;
        }

        @Override
        public DataSaveRequestData create() {
            return new DataSaveRequestData(this);
        }
    }
}
