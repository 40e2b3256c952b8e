package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain data holder; every field carries the Element annotation and the list starts empty rather than
 * null, so callers can iterate without a null check.
 */
public class HCIConnectionScore {

    @Element
    private List<Integer> conRefL = new ArrayList<>();
    @Element
    private Long score;
    @Element
    private String scoreS;

    public List<Integer> getConRefL() {
        return conRefL;
    }

    public Long getScore() {
        return score;
    }

    public String getScoreS() {
        return scoreS;
    }

    /**
     * Stores the given list itself, so passing null brings back a null for later readers.
     */
    public void setConRefL(List<Integer> conRefL) {
        this.conRefL = conRefL;
    }

    public void setScore(Long score) {
        this.score = score;
    }

    public void setScoreS(String scoreS) {
        this.scoreS = scoreS;
    }

}
