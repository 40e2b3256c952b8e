/*
 * Carries a list of String contexts and a convert mode for a context-conversion request, read and
 * written through plain getters and setters without checks or copies.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceRequest_ReconstructionContextConverter extends HCIServiceRequest {
    /**
     * Starts as an empty list; the getter returns it live, and setCtxL keeps the caller's
     * reference.
     */
    @Element
    private List<String> ctxL = new ArrayList<>();
    @Element
    private HCIReconstructionContextConvertMode mode;

    public List<String> getCtxL() {
        return ctxL;
    }

    public HCIReconstructionContextConvertMode getMode() {
        return mode;
    }

    public void setCtxL(List<String> value) {
        this.ctxL = value;
    }

    public void setMode(HCIReconstructionContextConvertMode value) {
        this.mode = value;
    }
}
