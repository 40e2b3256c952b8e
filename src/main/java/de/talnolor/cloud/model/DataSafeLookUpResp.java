/*
 * Answer to a data safe lookup: a status code and the stored value.
 */
package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

public final class DataSafeLookUpResp {
    @Expose
    private int status;
    @Expose
    private String dataSafeValue;

    public int getStatus() {
        return status;
    }

    public String getDataSafeValue() {
        return dataSafeValue;
    }
}
