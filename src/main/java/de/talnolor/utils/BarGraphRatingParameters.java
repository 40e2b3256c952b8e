package de.talnolor.utils;

/**
 * Rating parameters of the connection overview's bar graphs (shared by every bar graph, set in
 * the debug penalty editor): how much each flaw of a layout weighs, the smallest visible bar width
 * and whether the bars take the whole width.
 */
public final class BarGraphRatingParameters implements BarGraphCalculator.RatingParameters {

    private static final BarGraphRatingParameters INSTANCE = new BarGraphRatingParameters();

    private int overlapPenalty = 10000;
    private int noLabelPenalty = 1000;
    private int nonMonotonicPenalty = 100;
    private int sectionNonProportionalPenalty = 10;
    private int globalNonProportionalPenalty = 10;
    private boolean overlappingLastLabelAllowed = false;
    private boolean useFullWidth = false;
    /** Negative until a width is set: the default width is taken then. */
    private float minimumVisibleBarWidth = -1f;
    private float defaultMinimumVisibleBarWidth = 0f;

    private BarGraphRatingParameters() {
    }

    public static BarGraphRatingParameters getInstance() {
        return INSTANCE;
    }

    @Override
    public int getOverlapPenalty() {
        return overlapPenalty;
    }

    public void setOverlapPenalty(int penalty) {
        overlapPenalty = penalty;
    }

    @Override
    public int getNoLabelPenalty() {
        return noLabelPenalty;
    }

    public void setNoLabelPenalty(int penalty) {
        noLabelPenalty = penalty;
    }

    @Override
    public int getNonMonotonicPenalty() {
        return nonMonotonicPenalty;
    }

    public void setNonMonotonicPenalty(int penalty) {
        nonMonotonicPenalty = penalty;
    }

    @Override
    public int getSectionNonProportionalPenalty() {
        return sectionNonProportionalPenalty;
    }

    public void setSectionNonProportionalPenalty(int penalty) {
        sectionNonProportionalPenalty = penalty;
    }

    @Override
    public int getGlobalNonProportionalPenalty() {
        return globalNonProportionalPenalty;
    }

    public void setGlobalNonProportionalPenalty(int penalty) {
        globalNonProportionalPenalty = penalty;
    }

    @Override
    public boolean isOverlappingLastLabelAllowed() {
        return overlappingLastLabelAllowed;
    }

    public boolean isUseFullWidth() {
        return useFullWidth;
    }

    public void setUseFullWidth(boolean useFullWidth) {
        this.useFullWidth = useFullWidth;
    }

    public float getMinimumVisibleBarWidth() {
        return minimumVisibleBarWidth < 0 ? defaultMinimumVisibleBarWidth : minimumVisibleBarWidth;
    }

    public void setMinimumVisibleBarWidth(float width) {
        minimumVisibleBarWidth = width;
    }

    /** The width (the resources' minimum bar width) taken while none is set. */
    public void setDefaultMinimumVisibleBarWidth(float width) {
        defaultMinimumVisibleBarWidth = width;
    }
}
