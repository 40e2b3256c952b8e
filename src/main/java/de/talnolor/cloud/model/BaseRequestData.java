/*
 * Holds the fields shared by the cloud requests, with a fluent builder for them. Each request
 * subclass pairs with a Builder subclass whose create() calls its constructor, which hands the
 * builder to this constructor to copy the shared fields. With a Gson instance set to exclude
 * fields without @Expose, only these marked fields are written.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

/**
 * Fields every cloud request carries: the app's version and name, the device id, the interface
 * version and the platform; login and logout also name the client.
 */
public abstract class BaseRequestData {
    @Expose
    public final String swVersion;
    @Expose
    public final String dId;
    @Expose
    public final int interVersion;
    @Expose
    public final String swName;
    @Expose
    public final String platform;
    /**
     * Boxed, so it stays null when never set, and Gson omits null fields by default.
     */
    @Expose
    public final Boolean mobile;
    @Expose
    public final String clientName;

    protected BaseRequestData(Builder builder) {
        this.swVersion = builder.swVersion;
        this.dId = builder.dId;
        this.interVersion = builder.interVersion;
        this.swName = builder.swName;
        this.platform = builder.platform;
        this.mobile = builder.mobile;
        this.clientName = builder.clientName;
    }

    public abstract static class Builder {
        String swVersion;
        String dId;
        /**
         * Stays 0 unless setInterVersion is called.
         */
        int interVersion;
        String swName;
        String platform;
        Boolean mobile;
        String clientName;

        /**
         * Base setters return the base Builder type, so subclass setters must come before them in
         * a chain.
         */
        public Builder setSwVersion(String swVersion) {
            this.swVersion = swVersion;
            return this;
        }

        public Builder setdId(String dId) {
            this.dId = dId;
            return this;
        }

        public Builder setInterVersion(int interVersion) {
            this.interVersion = interVersion;
            return this;
        }

        public Builder setSwName(String swName) {
            this.swName = swName;
            return this;
        }

        public Builder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder setMobile(Boolean mobile) {
            this.mobile = mobile;
            return this;
        }

        public Builder setClientName(String clientName) {
            this.clientName = clientName;
            return this;
        }

        public abstract BaseRequestData create();
    }
}
