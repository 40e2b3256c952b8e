package de.talnolor.hci.model;

import haf.bl0;

/**
 * Holds the match data attached to a stop. Every field is null until it is set, because none
 * declares a default.
 */
public class HCIJourneyStopMatchData {

    /**
     * A Boolean with no default, so it is null when absent rather than false.
     */
    @bl0
    private Boolean guessedStop;
    /**
     * The times are kept as the raw strings from the message. No parsing or range check happens
     * here.
     */
    @bl0
    private String matchArrTime;
    @bl0
    private String matchDepTime;
    @bl0
    private String maxArrTime;
    @bl0
    private String maxDepTime;
    /**
     * No relation to the max fields or to the match times is enforced; any combination of values
     * can be stored.
     */
    @bl0
    private String minArrTime;
    @bl0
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
