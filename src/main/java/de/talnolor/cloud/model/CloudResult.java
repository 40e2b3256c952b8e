/*
 * Answer of a cloud call as read by Gson, with one field per method named after it. A getter
 * returns null when the answer lacks that field.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

public final class CloudResult {
    @Expose
    private LoginResp loginResp;
    /**
     * Logout and data safe deposit both answer with a bare status.
     */
    @Expose
    private StatusResp logoutResp;
    @Expose
    private StatusResp dataSafeDepositResp;
    @Expose
    private DataSafeLookUpResp dataSafeLookUpResp;

    public LoginResp getLoginResp() {
        return loginResp;
    }

    public StatusResp getLogoutResp() {
        return logoutResp;
    }

    public StatusResp getDataSafeDepositResp() {
        return dataSafeDepositResp;
    }

    public DataSafeLookUpResp getDataSafeLookUpResp() {
        return dataSafeLookUpResp;
    }
}
