/*
 * Pairs one HCIJourney with the begin and end of a match time span, both kept as unparsed strings,
 * and an onlyGuessed flag. All four fields start null. The getters and setters read and replace
 * them directly, storing the journey reference without copying it.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIJourneyTrackMatchJourney {

    @Element
    private HCIJourney jny;
    @Element
    private String matchTimeSpanBegin;
    @Element
    private String matchTimeSpanEnd;
    @Element
    private Boolean onlyGuessed;

    public HCIJourney getJny() {
        return jny;
    }

    public String getMatchTimeSpanBegin() {
        return matchTimeSpanBegin;
    }

    public String getMatchTimeSpanEnd() {
        return matchTimeSpanEnd;
    }

    public Boolean getOnlyGuessed() {
        return onlyGuessed;
    }

    public void setJny(HCIJourney jny) {
        this.jny = jny;
    }

    public void setMatchTimeSpanBegin(String matchTimeSpanBegin) {
        this.matchTimeSpanBegin = matchTimeSpanBegin;
    }

    public void setMatchTimeSpanEnd(String matchTimeSpanEnd) {
        this.matchTimeSpanEnd = matchTimeSpanEnd;
    }

    public void setOnlyGuessed(Boolean onlyGuessed) {
        this.onlyGuessed = onlyGuessed;
    }

}
