/*
 * Mutable product description made of seventeen String fields with their getters and setters; no
 * field has an initialiser or default, so each getter on a fresh object returns null. Five of the
 * fields share one Extensions tag, and the rest carry only Element. There is no validation or link
 * between fields, so values such as catOut, catOutL and catOutS are stored and returned
 * independently.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;

public class HCIContextProduct {

    @Element
    private String addName;
    @Element
    private String admin;
    @Element
    private String catCode;
    @Element
    private String catIn;
    @Element
    private String catOut;
    @Element
    private String catOutL;
    @Element
    private String catOutS;
    @Element
    private String line;
    /**
     * Fields tagged Extensions carry the same list of five labels; the Extensions list is repeated verbatim on
     * each such field, so changing one tag without the others makes them differ.
     */
    @Element
    @Extensions({"DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8"})
    private String locTraf;
    /**
     * lineId and matchId carry no Extensions tag, unlike locTraf just above them.
     */
    @Element
    private String lineId;
    @Element
    private String matchId;
    /**
     * name, num, line and lineId are all free strings; num is a String, not a number, so leading
     * zeros or letters are kept as given.
     */
    @Element
    private String name;
    @Element
    private String num;
    /**
     * outCtrl, ship, surcharge and tarGr share that same Extensions list as locTraf.
     */
    @Element
    @Extensions({"DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8"})
    private String outCtrl;
    @Element
    @Extensions({"DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8"})
    private String ship;
    @Element
    @Extensions({"DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8"})
    private String surcharge;
    @Element
    @Extensions({"DB.VD.4", "DB.VD.5", "DB.VD.6", "DB.VD.7", "DB.VD.8"})
    private String tarGr;

    /**
     * Getters and setters follow alphabetical order while the fields do not: locTraf is declared
     * before lineId, but its getter comes after getLineId.
     */
    public String getAddName() {
        return addName;
    }

    public String getAdmin() {
        return admin;
    }

    public String getCatCode() {
        return catCode;
    }

    public String getCatIn() {
        return catIn;
    }

    public String getCatOut() {
        return catOut;
    }

    public String getCatOutL() {
        return catOutL;
    }

    public String getCatOutS() {
        return catOutS;
    }

    public String getLine() {
        return line;
    }

    public String getLineId() {
        return lineId;
    }

    public String getLocTraf() {
        return locTraf;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getOutCtrl() {
        return outCtrl;
    }

    public String getShip() {
        return ship;
    }

    public String getSurcharge() {
        return surcharge;
    }

    public String getTarGr() {
        return tarGr;
    }

    /**
     * Setters overwrite without checks, so an empty string and null are both kept as given and
     * read back unchanged.
     */
    public void setAddName(String addName) {
        this.addName = addName;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public void setCatCode(String catCode) {
        this.catCode = catCode;
    }

    public void setCatIn(String catIn) {
        this.catIn = catIn;
    }

    public void setCatOut(String catOut) {
        this.catOut = catOut;
    }

    public void setCatOutL(String catOutL) {
        this.catOutL = catOutL;
    }

    public void setCatOutS(String catOutS) {
        this.catOutS = catOutS;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    /**
     * Plain assignment: the Extensions tag on the field plays no part in this setter, which
     * accepts any string or null.
     */
    public void setLocTraf(String locTraf) {
        this.locTraf = locTraf;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOutCtrl(String outCtrl) {
        this.outCtrl = outCtrl;
    }

    public void setShip(String ship) {
        this.ship = ship;
    }

    public void setSurcharge(String surcharge) {
        this.surcharge = surcharge;
    }

    public void setTarGr(String tarGr) {
        this.tarGr = tarGr;
    }

}
