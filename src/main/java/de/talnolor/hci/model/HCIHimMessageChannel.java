/*
 * Holds one channel entry as plain fields: a name, two date and time pairs kept as unparsed
 * strings, and a list of integers in uRefL, each read and written through a getter and setter with
 * no checks.
 */
package de.talnolor.hci.model;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class HCIHimMessageChannel {
    @haf.Element
    private String fDate;
    @haf.Element
    private String fTime;
    @haf.Element
    private String name;
    @haf.Element
    private String tDate;
    @haf.Element
    private String tTime;
    @haf.Element
    private List<Integer> uRefL = new ArrayList<Integer>();


    public String getFDate() {
        return fDate;
    }

    public String getFTime() {
        return fTime;
    }

    public String getName() {
        return name;
    }

    public String getTDate() {
        return tDate;
    }

    public String getTTime() {
        return tTime;
    }

    public List<Integer> getURefL() {
        return uRefL;
    }

    public void setFDate(String fDate) {
        this.fDate = fDate;
    }

    public void setFTime(String fTime) {
        this.fTime = fTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTDate(String tDate) {
        this.tDate = tDate;
    }

    public void setTTime(String tTime) {
        this.tTime = tTime;
    }

    public void setURefL(List<Integer> uRefL) {
        this.uRefL = uRefL;
    }

}
