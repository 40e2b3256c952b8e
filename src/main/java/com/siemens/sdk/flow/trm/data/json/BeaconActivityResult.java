/*
 * Holds the outcome of one beacon activity as plain fields with matching getters and setters, with
 * no checks or conversion between them.
 */
package com.siemens.sdk.flow.trm.data.json;

public class BeaconActivityResult {
    String action;

    /**
     * id and resultCode are Integer rather than int, so they read as null, not 0, until a value is
     * set.
     */
    Integer id;

    String result;

    Integer resultCode;

    String resultDescription;

    String triggerEventType;

    String url;

    public String getAction() {
        return action;
    }

    public Integer getId() {
        return id;
    }

    public String getResult() {
        return result;
    }

    public Integer getResultCode() {
        return resultCode;
    }

    public String getResultDescription() {
        return resultDescription;
    }

    public String getTriggerEventType() {
        return triggerEventType;
    }

    public String getUrl() {
        return url;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultDescription(String resultDescription) {
        this.resultDescription = resultDescription;
    }

    public void setTriggerEventType(String triggerEventType) {
        this.triggerEventType = triggerEventType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
