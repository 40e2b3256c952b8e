package de.talnolor.hci.model;

import haf.bl0;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain data holder; every field carries the bl0 annotation and the list starts empty rather than
 * null, so callers can iterate without a null check.
 */
public class HCIConnectionScore {

    @bl0
    private List<Integer> conRefL = new ArrayList<>();
    @bl0
    private Long score;
    @bl0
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
