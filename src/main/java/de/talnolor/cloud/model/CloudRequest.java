package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

/**
 * One call of the cloud interface: the request data goes under the name of its method.
 */
public final class CloudRequest {
    @Expose
    public LoginRequestData loginReq;
    @Expose
    public LogoutRequestData logoutReq;
    @Expose
    public DataSaveRequestData dataSafeDepositReq;
    @Expose
    public DataReadRequestData dataSafeLookUpReq;

    public CloudRequest(BaseRequestData data) {
        if (data instanceof LoginRequestData) {
            loginReq = (LoginRequestData) data;
        } else if (data instanceof LogoutRequestData) {
            logoutReq = (LogoutRequestData) data;
        } else if (data instanceof DataSaveRequestData) {
            dataSafeDepositReq = (DataSaveRequestData) data;
        } else if (data instanceof DataReadRequestData) {
            dataSafeLookUpReq = (DataReadRequestData) data;
        } else {
            throw new IllegalArgumentException("Unknown cloud request: " + data);
        }
    }

    /**
     * Only the data safe calls carry stored data; login and logout are sent as they are.
     */
    public boolean isZipable() {
        return dataSafeDepositReq != null || dataSafeLookUpReq != null;
    }
}
