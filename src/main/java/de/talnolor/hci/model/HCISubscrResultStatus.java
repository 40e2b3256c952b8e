/*
 * A plain data holder for a result code plus an external and an internal error, read and written
 * through getters and setters with no checks.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

public class HCISubscrResultStatus {

    @Element
    @DefaultValue("UNDEF")
    private HCISubscrError externalError;
    @Element
    private String internalError;
    @Element
    private HCISubscrResultCode resultCode;

    public HCISubscrResultStatus() {
        this.externalError = HCISubscrError.UNDEF;
    }

    public HCISubscrError getExternalError() {
        return externalError;
    }

    public String getInternalError() {
        return internalError;
    }

    public HCISubscrResultCode getResultCode() {
        return resultCode;
    }

    public void setExternalError(HCISubscrError externalError) {
        this.externalError = externalError;
    }

    public void setInternalError(String internalError) {
        this.internalError = internalError;
    }

    public void setResultCode(HCISubscrResultCode resultCode) {
        this.resultCode = resultCode;
    }

}
