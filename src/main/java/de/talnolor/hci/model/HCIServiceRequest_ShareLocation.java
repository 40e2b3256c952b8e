/*
 * Carries the input of a share-location request, with every field marked with Element. The fields
 * are an action, a location, date and time strings, a forward flag, a captcha token, mail and SMS
 * details and a list of share modes. Values are stored one by one through plain setters and read
 * back unchanged; nothing here checks that they fit together.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_ShareLocation
        extends HCIServiceRequest
{

    /**
     * Every field here lacks a DefaultValue default, so every field except the modes list starts as null.
     */
    @Element
    private HCIShareLocationAction act;
    @Element
    private String captchaToken;
    @Element
    private String date;
    @Element
    private Boolean frwd;
    @Element
    private HCILocation loc;
    @Element
    private HCIShareMail mail;
    /**
     * The one field with an initializer, so getModes() on a fresh instance returns an empty list
     * rather than null, and modes can be added to it directly.
     */
    @Element
    private List<HCIShareMode> modes = new ArrayList<>();
    @Element
    private HCIShareSMS sms;
    @Element
    private String time;

    public HCIShareLocationAction getAct() {
        return act;
    }

    public String getCaptchaToken() {
        return captchaToken;
    }

    public String getDate() {
        return date;
    }

    public Boolean getFrwd() {
        return frwd;
    }

    public HCILocation getLoc() {
        return loc;
    }

    public HCIShareMail getMail() {
        return mail;
    }

    public List<HCIShareMode> getModes() {
        return modes;
    }

    public HCIShareSMS getSms() {
        return sms;
    }

    public String getTime() {
        return time;
    }

    public void setAct(HCIShareLocationAction act) {
        this.act = act;
    }

    public void setCaptchaToken(String captchaToken) {
        this.captchaToken = captchaToken;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFrwd(Boolean frwd) {
        this.frwd = frwd;
    }

    public void setLoc(HCILocation loc) {
        this.loc = loc;
    }

    public void setMail(HCIShareMail mail) {
        this.mail = mail;
    }

    /**
     * Stores the given list reference; setModes(null) brings back the null case that the
     * initializer avoids.
     */
    public void setModes(List<HCIShareMode> modes) {
        this.modes = modes;
    }

    public void setSms(HCIShareSMS sms) {
        this.sms = sms;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
