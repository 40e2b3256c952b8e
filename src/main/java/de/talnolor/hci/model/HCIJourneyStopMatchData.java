/*
 * Groups one stop's match data: a guessedStop flag and six time strings, in min, match and max
 * sets for arrival and departure. No field has an initializer, so every field starts null, and
 * each getter or setter reads or replaces one field directly. Nothing here parses the strings or
 * compares a min time with its max, so any ordering between them is left to the code that fills
 * them.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCIJourneyStopMatchData {

    /**
     * Boolean wrapper, so an unset value is null rather than false.
     */
    @Element
    private Boolean guessedStop;
    @Element
    private String matchArrTime;
    @Element
    private String matchDepTime;
    @Element
    private String maxArrTime;
    @Element
    private String maxDepTime;
    @Element
    private String minArrTime;
    @Element
    private String minDepTime;

    public Boolean getGuessedStop() {
        return guessedStop;
    }

    public String getMatchArrTime() {
        return matchArrTime;
    }

    public String getMatchDepTime() {
        return matchDepTime;
    }

    public String getMaxArrTime() {
        return maxArrTime;
    }

    public String getMaxDepTime() {
        return maxDepTime;
    }

    public String getMinArrTime() {
        return minArrTime;
    }

    public String getMinDepTime() {
        return minDepTime;
    }

    public void setGuessedStop(Boolean guessedStop) {
        this.guessedStop = guessedStop;
    }

    public void setMatchArrTime(String matchArrTime) {
        this.matchArrTime = matchArrTime;
    }

    public void setMatchDepTime(String matchDepTime) {
        this.matchDepTime = matchDepTime;
    }

    public void setMaxArrTime(String maxArrTime) {
        this.maxArrTime = maxArrTime;
    }

    public void setMaxDepTime(String maxDepTime) {
        this.maxDepTime = maxDepTime;
    }

    public void setMinArrTime(String minArrTime) {
        this.minArrTime = minArrTime;
    }

    public void setMinDepTime(String minDepTime) {
        this.minDepTime = minDepTime;
    }

}
