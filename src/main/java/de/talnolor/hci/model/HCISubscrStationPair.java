/*
 * A plain data holder that pairs a stop with a dirStop location and a bothDir flag, all set and
 * read through getters and setters.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

public class HCISubscrStationPair {

    @Element
    @DefaultValue("false")
    private Boolean bothDir;
    @Element
    private HCILocation dirStop;
    @Element
    private HCILocation stop;

    public HCISubscrStationPair() {
        this.bothDir = false;
    }

    public Boolean getBothDir() {
        return bothDir;
    }

    public HCILocation getDirStop() {
        return dirStop;
    }

    public HCILocation getStop() {
        return stop;
    }

    public void setBothDir(Boolean bothDir) {
        this.bothDir = bothDir;
    }

    public void setDirStop(HCILocation dirStop) {
        this.dirStop = dirStop;
    }

    public void setStop(HCILocation stop) {
        this.stop = stop;
    }

}
