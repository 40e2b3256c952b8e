package com.siemens.sdk.flow.trm.data.json.campaign;

/**
 * A user property offered by the backend, one per code and language.
 */
public class TrmProperty {

    private String code;
    private String lang;
    private String name;

    public String getCode() {
        return code;
    }

    public String getLang() {
        return lang;
    }

    public String getName() {
        return name;
    }
}
