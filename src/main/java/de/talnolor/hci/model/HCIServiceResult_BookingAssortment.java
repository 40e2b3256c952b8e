/*
 * Mutable HCIServiceResult subclass carrying one HCIBookingResult in data and a techMsgL string
 * list. data starts null and techMsgL starts empty, both read and written through plain accessors.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_BookingAssortment extends HCIServiceResult {

    @Element
    private HCIBookingResult data;

    @Element
    private List<String> techMsgL = new ArrayList<>();

    public HCIBookingResult getData() {
        return data;
    }

    public List<String> getTechMsgL() {
        return techMsgL;
    }

    public void setData(HCIBookingResult data) {
        this.data = data;
    }

    public void setTechMsgL(List<String> techMsgL) {
        this.techMsgL = techMsgL;
    }

}
