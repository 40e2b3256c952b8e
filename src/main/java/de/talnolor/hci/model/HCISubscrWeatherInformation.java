/*
 * A plain data holder pairing a text with an HCIWeatherType; both fields start as null and are set
 * and read without checks.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCISubscrWeatherInformation {

    @Element
    private String text;
    @Element
    private HCIWeatherType type;

    public String getText() {
        return text;
    }

    public HCIWeatherType getType() {
        return type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(HCIWeatherType type) {
        this.type = type;
    }

}
