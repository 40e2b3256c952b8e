/*
 * Describes one entrance of a gateway, with a direction, label, number, reference and a remote
 * device id, each a plain property set and read without checks; gateways hold these in their
 * entrance list.
 */
package com.siemens.sdk.flow.trm.data.json.carpark;

public class Entrance {

    /**
     * The direction is an int code whose values are not interpreted in this class; like the other
     * int fields, it is 0 when unset.
     */
    int entranceDirection;
    String entranceLabel;
    int entranceNumber;
    int entranceRef;
    int id;
    String remoteDeviceId;

    public int getEntranceDirection() {
        return entranceDirection;
    }

    public String getEntranceLabel() {
        return entranceLabel;
    }

    public int getEntranceNumber() {
        return entranceNumber;
    }

    public int getEntranceRef() {
        return entranceRef;
    }

    public int getId() {
        return id;
    }

    public String getRemoteDeviceId() {
        return remoteDeviceId;
    }

    public void setEntranceDirection(int entranceDirection) {
        this.entranceDirection = entranceDirection;
    }

    public void setEntranceLabel(String entranceLabel) {
        this.entranceLabel = entranceLabel;
    }

    public void setEntranceNumber(int entranceNumber) {
        this.entranceNumber = entranceNumber;
    }

    public void setEntranceRef(int entranceRef) {
        this.entranceRef = entranceRef;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRemoteDeviceId(String remoteDeviceId) {
        this.remoteDeviceId = remoteDeviceId;
    }
}
