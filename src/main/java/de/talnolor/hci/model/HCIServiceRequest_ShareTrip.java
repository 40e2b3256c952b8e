/*
 * Carries the input of a share-trip request: a ctxRecon string, a captcha token, mail and SMS
 * details and a list of share modes. Each field is marked with Element and is set or read through
 * plain accessors without checks.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_ShareTrip
        extends HCIServiceRequest
{

    @Element
    private String captchaToken;
    @Element
    private String ctxRecon;
    @Element
    private HCIShareMail mail;
    /**
     * Only modes has an initializer, so every other field starts null. The getter returns this
     * same list, so entries can be appended in place.
     */
    @Element
    private List<HCIShareMode> modes = new ArrayList<>();
    @Element
    private HCIShareSMS sms;

    public String getCaptchaToken() {
        return captchaToken;
    }

    public String getCtxRecon() {
        return ctxRecon;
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

    public void setCaptchaToken(String captchaToken) {
        this.captchaToken = captchaToken;
    }

    public void setCtxRecon(String ctxRecon) {
        this.ctxRecon = ctxRecon;
    }

    public void setMail(HCIShareMail mail) {
        this.mail = mail;
    }

    public void setModes(List<HCIShareMode> modes) {
        this.modes = modes;
    }

    public void setSms(HCIShareSMS sms) {
        this.sms = sms;
    }

}
