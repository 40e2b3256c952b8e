/*
 * Holds a nullable id, a name and a latlng string, without accessors.
 */
package com.siemens.sdk.flow.trm.data.json.slobby;

public class SloLocation {

    private Integer id;
    private String name;
    private String latlng;
}
