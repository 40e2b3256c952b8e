/*
 * Wraps one HCIStructGraphInputReference as the only field of this request type. The field starts
 * null and is read and written through a plain getter and setter.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;

/**
 * Request body whose one field carries an Extensions annotation.
 */
public class HCIServiceRequest_StructGraph
        extends HCIServiceRequest
{

    @Extensions("SMARTVMS.1")
    @Element
    private HCIStructGraphInputReference input;

    public HCIStructGraphInputReference getInput() {
        return input;
    }

    public void setInput(HCIStructGraphInputReference input) {
        this.input = input;
    }

}
