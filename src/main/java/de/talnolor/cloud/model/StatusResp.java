package de.talnolor.cloud.model;

import com.google.gson.annotations.Expose;

/**
 * Answer that carries only a status code; 0 is success.
 */
public final class StatusResp {
    @Expose
    private int status;

    public int getStatus() {
        return status;
    }
}
