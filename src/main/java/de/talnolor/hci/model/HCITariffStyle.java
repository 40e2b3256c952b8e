package de.talnolor.hci.model;

import haf.Element;

/**
 * <p>HCITariffStyle class
 * <p>
 * <p>Tariff style colors
 * <ul>
 * <li>fg - Foreground color
 * <li>fgDM - Foreground color in dark mode
 * <li>bg - Background color
 * <li>bgDM - Background color in dark mode
 * <li>brd - Border color
 * <li>brdDM - Border color in dark mode
 * </ul>
 */
public class HCITariffStyle {

    /**
     * Each color has a dark-mode twin; none has a default, so either one of a pair may be null
     * independently.
     */
    @Element
    private HCIColor bg;
    @Element
    private HCIColor bgDM;
    @Element
    private HCIColor brd;
    @Element
    private HCIColor brdDM;
    @Element
    private HCIColor fg;
    @Element
    private HCIColor fgDM;

    /**
     * Background color
     *
     * @return bg
     */
    public HCIColor getBg() {
        // Returns the stored object itself and not a copy.
        return bg;
    }

    /**
     * Background color in dark mode
     *
     * @return bgDM
     */
    public HCIColor getBgDM() {
        return bgDM;
    }

    /**
     * Border color
     *
     * @return brd
     */
    public HCIColor getBrd() {
        return brd;
    }

    /**
     * Border color in dark mode
     *
     * @return brdDM
     */
    public HCIColor getBrdDM() {
        return brdDM;
    }

    /**
     * Foreground color
     *
     * @return fg
     */
    public HCIColor getFg() {
        return fg;
    }

    /**
     * Foreground color in dark mode
     *
     * @return fgDM
     */
    public HCIColor getFgDM() {
        return fgDM;
    }

    /**
     * Background color
     */
    public void setBg(HCIColor bg) {
        // Accepts null, which clears the color; nothing falls back from the dark-mode field to the
        // normal one or the other way round.
        this.bg = bg;
    }

    /**
     * Background color in dark mode
     */
    public void setBgDM(HCIColor bgDM) {
        this.bgDM = bgDM;
    }

    /**
     * Border color
     */
    public void setBrd(HCIColor brd) {
        this.brd = brd;
    }

    /**
     * Border color in dark mode
     */
    public void setBrdDM(HCIColor brdDM) {
        this.brdDM = brdDM;
    }

    /**
     * Foreground color
     */
    public void setFg(HCIColor fg) {
        this.fg = fg;
    }

    /**
     * Foreground color in dark mode
     */
    public void setFgDM(HCIColor fgDM) {
        this.fgDM = fgDM;
    }

}
