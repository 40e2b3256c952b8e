package com.siemens.sdk.flow.trm.data.json.slobby;

/**
 * The location of an invitation.
 */
public class SloLocation {

    private Integer id;
    private String name;
    private String latlng;
}
