/*
 * Mutable holder for a name and two lists, each marked with @Element. It is the element type of
 * HCIHimMatchLine's noLineL list.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIHimMatchNoLine {

    @Element
    private String name;
    /**
     * Both lists start empty. The getters hand back these same lists, and the setters store the
     * passed reference without copying, null included.
     */
    @Element
    private List<Integer> dirRefL = new ArrayList<>();
    @Element
    private List<String> himIdL = new ArrayList<>();

    public List<Integer> getDirRefL() {
        return dirRefL;
    }

    public List<String> getHimIdL() {
        return himIdL;
    }

    public String getName() {
        return name;
    }

    public void setDirRefL(List<Integer> dirRefL) {
        this.dirRefL = dirRefL;
    }

    public void setHimIdL(List<String> himIdL) {
        this.himIdL = himIdL;
    }

    public void setName(String name) {
        this.name = name;
    }
}
