/*
 * Pairs a name string N with a value string V; both stay null until set.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIFareNamedValue {

    @Element
    private String N;

    @Element
    private String V;

    public String getN() {
        return N;
    }

    public String getV() {
        return V;
    }

    public void setN(String N) {
        this.N = N;
    }

    public void setV(String V) {
        this.V = V;
    }

}
