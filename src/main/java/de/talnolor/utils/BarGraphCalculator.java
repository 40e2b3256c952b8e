package de.talnolor.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

/**
 * Computes the widths for the sections of a bar graph. Tries to balance the section widths and durations depending on
 * the given parameters. It is passed a {@link BarGraphCalculator.MetricsProvider} which provides duration and
 * text-dependent metrics for all sections, and a {@link de.talnolor.utils.BarGraphCalculator.RatingParameters} instance
 * which determines how to rate different configurations.
 * <br>
 * Widths are computed by exploring the configuration space, with heuristic optimization in order to limit the
 * exponential explosion as much as possible. If the sections do not fit at their own widths, the total width is
 * distributed evenly instead.
 */
public class BarGraphCalculator {

    /**
     * A possible width for one section.
     */
    public class SectionCandidate {
        public final int duration;
        public final int sectionIndex;
        public final boolean isLabelCandidate;
        public final int width;

        public SectionCandidate(int sectionIndex, int duration, int width, boolean isLabelCandidate) {
            this.duration = duration;
            this.sectionIndex = sectionIndex;
            this.isLabelCandidate = isLabelCandidate;
            this.width = width;
        }
    }

    public SectionCandidate[] candidates;
    public int[] previousSections;
    public int[] nextSections;

    /**
     * Node of the search tree. The chain back to the root records one chosen width per section.
     * The remaining* fields describe what is still left for the sections not yet assigned.
     */
    public class SectionLink {
        public final SectionLink previous;
        public final int index;

        public final int candidateIndex;

        public final int remainingWidth;
        public final int remainingDuration;
        public final BitSet remainingCandidates;
        public int width;
        /**
         * Accumulated penalty of this link and all previous ones, clamped to {@link Integer#MAX_VALUE} in
         * {@link #addPenalty(int)}.
         */
        public int badness;

        /**
         * Root link without an assigned section.
         */
        public SectionLink() {
            index = -1;
            candidateIndex = -1;
            previous = null;
            badness = 0;

            // The root has nothing assigned, so every section is still open and the full width and
            // duration remain.
            remainingDuration = metrics.getTotalDuration();
            remainingWidth = metrics.getTotalWidth();
            remainingCandidates = new BitSet(metrics.getSectionCount());
            remainingCandidates.set(0, metrics.getSectionCount());
        }

        public SectionLink(SectionLink previous, int candidateIndex, int width) {
            this.previous = previous;
            this.candidateIndex = candidateIndex;
            this.index = candidates[candidateIndex].sectionIndex;
            // The set is cloned so that sibling links branching from the same parent do not share
            // it.
            this.remainingCandidates = (BitSet) previous.remainingCandidates.clone();
            remainingCandidates.clear(index);

            this.width = width;
            this.remainingDuration = previous.remainingDuration - metrics.getDuration(index);
            this.remainingWidth = previous.remainingWidth - width;
            this.badness = previous.badness;
            // Adds the overlap penalty when the section is narrower than its own width (the
            // decoration width, or the minimum width).
            addPenalty(width < getSectionWidth(index) ? ratings.getOverlapPenalty() : 0);
            addPenalty(getUnlabeledPenalty());
            addPenalty(getMonotonicityPenalty());
            addPenalty(getProportionPenalty(metrics.getDuration(index), width, ratings.getSectionNonProportionalPenalty()));

            // Only a link that assigns the last open section receives the whole-graph penalties,
            // and it receives them exactly once.
            if (remainingCandidates.isEmpty()) {
                // Add last-element penalties
                addPenalty(getGlobalPenalty());
                addPenalty(getLastLabelPenalty());
            }
        }

        public final int getGlobalPenalty() {
            // With no duration left there is nothing to distribute proportionally.
            if (remainingDuration <= 0) {
                return 0;
            } else {
                int globalNPP = ratings.getGlobalNonProportionalPenalty();
                return getProportionPenalty(remainingDuration, remainingWidth, globalNPP);
            }
        }

        public final int getLastLabelPenalty() {
            if (!ratings.isOverlappingLastLabelAllowed()) {
                return 0;
            }
            // Find out if the last candidate has sufficient size to fit the label.
            SectionLink last = this;
            // Walks back to the link for the final section. It is always found on a completed
            // chain, because every section appears on it.
            while (last.index != metrics.getSectionCount() - 1) {
                last = last.previous;
            }

            // The last section's label may use the leftover width as well as its own width.
            return !fitsAll && last.width + this.remainingWidth < metrics.getLabeledWidth(last.index) ? ratings.getNoLabelPenalty() : 0;
        }

        public final int getUnlabeledPenalty() {
            if (fitsAll) {
                return 0;
            }
            if (ratings.isOverlappingLastLabelAllowed() && index == metrics.getSectionCount() - 1) {
                return 0;
            }
            int labelWidth = metrics.getLabeledWidth(index);
            return this.width < labelWidth ? ratings.getNoLabelPenalty() : 0;
        }

        public final int getMonotonicityPenalty() {
            if (ratings.getNonMonotonicPenalty() == 0) {
                return 0;
            }
            int penalty = 0;
            // Only the neighbours in duration order (see fillPreviousNextTable) are compared, not
            // every pair of sections.
            int previousIndex = previousSections[index];
            if (previousIndex >= 0) {
                penalty += getPairPenalty(previousIndex);
            }
            int nextIndex = nextSections[index];
            if (nextIndex >= 0) {
                penalty += getPairPenalty(nextIndex);
            }
            return penalty;
        }

        public final int getPairPenalty(int otherIndex) {
            if (metrics.getDuration(index) == metrics.getDuration(otherIndex)) {
                return 0;
            }
            // A neighbour that is not yet placed is judged later, when its own link is created.
            if (remainingCandidates.get(otherIndex)) {
                return 0;
            }

            // otherIndex is in our current finalized set, so one SectionLink should hold that value.
            SectionLink other = this.previous;
            while (other != null && other.index != otherIndex) {
                other = other.previous;
            }
            if (other == null) {
                return 0; // did not find the other in our parent chain, default to not penalizing.
            }

            // See if the other link respects the duration ordering
            boolean isShorter = metrics.getDuration(otherIndex) < metrics.getDuration(index);
            int w1 = width;
            int w2 = other.width;
            // A longer section should be at least as wide as a shorter one. Equal widths are
            // accepted.
            if ((isShorter && w2 <= w1)
                    || (!isShorter && w2 >= w1)) {
                return 0;
            } else {
                if (isShorter) {
                    // Math.max guards against division by a zero duration.
                    float ratio = (float) w1 / Math.max(metrics.getDuration(index), 1);
                    float otherRatio = w2 / (float) Math.max(metrics.getDuration(other.index), 1);
                    return getRatioPenalty(ratio, otherRatio, ratings.getNonMonotonicPenalty());
                } else {
                    float ratio = (float) w2 / Math.max(metrics.getDuration(other.index), 1);
                    float otherRatio = w1 / (float) Math.max(metrics.getDuration(index), 1);
                    return getRatioPenalty(ratio, otherRatio, ratings.getNonMonotonicPenalty());
                }
            }
        }

        /**
         * Returns 0 if {@code currentSize} reaches {@code idealMinimumSize}, otherwise the squared relative shortfall
         * multiplied by {@code factor}.
         */
        public static int getRatioPenalty(float currentSize, float idealMinimumSize, int factor) {
            if (currentSize >= idealMinimumSize) {
                return 0;
            }
            // For example, currentSize 50 and ideal 75 give delta 0.5, so the penalty is 0.25 *
            // factor.
            if (currentSize == 0) {
                return Integer.MAX_VALUE;
            }
            float delta = (idealMinimumSize - currentSize) / currentSize;
            return (int) (delta * delta * factor);
        }

        public final int getProportionPenalty(int duration, int width, int f) {
            // The ideal width is proportional to duration, but never below minSectionWidth. For
            // example, total width 400 and duration 30 of 120 give 100. At most one of the two
            // ratio terms is non-zero.
            float ideal = Math.max(minSectionWidth, metrics.getTotalWidth() * duration / totalDuration);
            return getRatioPenalty(ideal, width, f) + getRatioPenalty(width, ideal, f);
        }

        public final void addPenalty(int addedPenalty) {
            // Saturating addition keeps badness from wrapping to a negative value, which would
            // make a link look best.
            if (Integer.MAX_VALUE - addedPenalty >= badness) {
                badness += addedPenalty;
            } else {
                badness = Integer.MAX_VALUE;
            }
        }
    }

    public interface MetricsProvider {
        /**
         * The total number of sections to lay out.
         *
         * @return Number of sections
         */
        int getSectionCount();

        /**
         * The total width available for all sections.
         *
         * @return Total width
         */
        int getTotalWidth();

        /**
         * Duration of the section in minutes.
         *
         * @param i Index of the section
         * @return Duration in minutes
         */
        int getDuration(int i);

        /**
         * Sum of all duration units.
         *
         * @return Total duration in minutes
         */
        int getTotalDuration();

        /**
         * The minimum width of one section.
         *
         * @return The width in pixels
         */
        int getSectionMinWidth();

        /**
         * Specifies the width needed for the icon. A result of 0 (no decoration width) is replaced by the section
         * minimum width.
         *
         * @param sectionIndex Index of the section
         * @return Decoration width
         */
        int getDecorationWidth(int sectionIndex);

        /**
         * Specifies the width needed for the label.
         *
         * @param sectionIndex Index of the section
         * @return Label width
         */
        int getLabeledWidth(int sectionIndex);
    }

    /**
     * A set of parameters which determine how different rating parameters are to be considered. All values are
     * relative to one another, a higher value indicates a worse configuration rating.
     */
    public interface RatingParameters {
        int getOverlapPenalty();

        int getNoLabelPenalty();

        int getNonMonotonicPenalty();

        int getSectionNonProportionalPenalty();

        int getGlobalNonProportionalPenalty();

        boolean isOverlappingLastLabelAllowed();
    }

    public final MetricsProvider metrics;
    public final RatingParameters ratings;

    public PriorityQueue<SectionLink> queue;

    public boolean fitsAll;
    public int candidatesExamined;

    public int minSectionWidth;
    public int totalDuration;

    public SectionLink[] resultLinks;

    /**
     * Creates a new calculator.
     *
     * @param metrics Pixel-specific metric provider
     * @param ratings Importance ratings for the various properties; these are used to compute overall configuration quality
     */
    public BarGraphCalculator(MetricsProvider metrics, RatingParameters ratings) {
        this.metrics = metrics;
        this.ratings = ratings;
    }

    /**
     * Compares i0/d0 with i1/d1 by cross-multiplying, which avoids division. For example, 30/10
     * against 20/5 gives 150 > 200, which is false. When both durations are 0, only the widths are
     * compared.
     */
    public static boolean isRatioGreater(int i0, int d0, int i1, int d1) {
        if (d0 == 0 && d1 == 0) {
            return i0 > i1;
        } else {
            return i0 * d1 > i1 * d0;
        }
    }

    // Calculates the width of a section by using the default minSectionWidth and the specified decoration width.
    public final int getSectionWidth(int sectionIndex) {
        int decorationWidth = metrics.getDecorationWidth(sectionIndex);
        // A decoration width of 0 falls back to the minimum section width.
        return decorationWidth > 0 ? decorationWidth : minSectionWidth;
    }

    /**
     * Links each section to its neighbours in duration order, with ties broken by labeled width.
     * For example, durations 5, 20 and 10 give the order 0, 2, 1, so previous[2] = 0 and next[2] =
     * 1.
     */
    private void fillPreviousNextTable() {
        previousSections = new int[metrics.getSectionCount()];
        Arrays.fill(previousSections, -1);
        nextSections = new int[metrics.getSectionCount()];
        Arrays.fill(nextSections, -1);
        List<Integer> rawIndexes = new ArrayList<Integer>();
        for (int i = 0; i < metrics.getSectionCount(); i++) {
            rawIndexes.add(i);
        }
        Collections.sort(rawIndexes, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                int dDuration = metrics.getDuration(a) - metrics.getDuration(b);
                if (dDuration == 0) {
                    dDuration = metrics.getLabeledWidth(a) - metrics.getLabeledWidth(b);
                }
                return dDuration;
            }
        });

        for (int i = 0; i < rawIndexes.size() - 1; i++) {
            previousSections[rawIndexes.get(i + 1)] = rawIndexes.get(i);
            nextSections[rawIndexes.get(i)] = rawIndexes.get(i + 1);
        }
    }

    /**
     * Calculates the section widths.
     *
     * @return null, or an array with the section {@code i} at {@code calculate()[i]}.
     */
    public int[] calculate() {
        int lastIndex = metrics.getSectionCount() - 1;
        minSectionWidth = metrics.getSectionMinWidth();
        // The minSectionWidth may need to be reduced so everything fits.
        if (metrics.getSectionCount() > 1 && metrics.getSectionCount() * minSectionWidth > metrics.getTotalWidth()) {
            // Shrinks the minimum width so the other sections fit beside the last one at its own
            // width. For example, total 300, 4 sections and a last width of 120 give 180 / 3 = 60.
            minSectionWidth = (metrics.getTotalWidth() - getSectionWidth(lastIndex)) / (metrics.getSectionCount() - 1);
        }
        // Clamped to at least 1 so that later divisions by totalDuration are defined.
        totalDuration = Math.max(metrics.getTotalDuration(), 1);

        // Check whether the sections fit at their own widths.
        int totalWidth = 0;
        for (int i = 0; i < metrics.getSectionCount(); i++) {
            totalWidth += getSectionWidth(i);
        }
        // This is true when the sections' own widths together exceed the total width. In that case
        // the width is later distributed evenly.
        fitsAll = totalWidth > metrics.getTotalWidth();

        // Create the list with candidate sizes.
        List<SectionCandidate> candidateList = new ArrayList<SectionCandidate>();
        for (int i = 0; i < metrics.getSectionCount(); i++) {
            boolean isLast = i == metrics.getSectionCount() - 1 && metrics.getDecorationWidth(i) > minSectionWidth;
            if (fitsAll) {
                if (!isLast) {
                    candidateList.add(new SectionCandidate(i, metrics.getDuration(i), minSectionWidth, false /* no labels here */));
                }
                if (metrics.getDecorationWidth(i) > minSectionWidth) {
                    candidateList.add(new SectionCandidate(i, metrics.getDuration(i), metrics.getDecorationWidth(i), !isLast));
                }
            } else {
                candidateList.add(new SectionCandidate(i, metrics.getDuration(i), getSectionWidth(i), false /* default */));
                if (metrics.getLabeledWidth(i) > getSectionWidth(i)
                        || (metrics.getDecorationWidth(i) == 0 && metrics.getLabeledWidth(i) > minSectionWidth)
                ) {
                    candidateList.add(new SectionCandidate(i, metrics.getDuration(i), metrics.getLabeledWidth(i), true /* label candidate */));
                }
            }
        }
        // Sort the candidates by their width-to-duration ratio, largest first.
        Collections.sort(candidateList, new Comparator<SectionCandidate>() {
            @Override
            public int compare(SectionCandidate o1, SectionCandidate o2) {
                int d0 = o1.width;
                int d1 = o2.width;
                int c0 = o1.duration;
                int c1 = o2.duration;
                // Sorts by descending width-to-duration ratio. Equal ratios compare as 0, so the
                // sort, being stable, keeps section order for them.
                return isRatioGreater(d0, c0, d1, c1) ? -1 : isRatioGreater(d1, c1, d0, c0) ? 1 : 0;
            }
        });
        candidates = candidateList.toArray(new SectionCandidate[candidateList.size()]);

        fillPreviousNextTable();
        // table now serves to remember adjacent sections for order comparison.

        resultLinks = null;
        if (fitsAll) {
            // Distribute the width evenly, the last section gets at least its own width.
            int[] sectionWidths = new int[metrics.getSectionCount()];
            // Example: total 400, 3 sections, last own width 150. The last gets 150, leaving 250.
            // Section 1 gets 250 / 2 = 125 and section 0 gets the remaining 125. The divisions by
            // the count of sections left make the widths sum exactly to the total.
            sectionWidths[metrics.getSectionCount() - 1] = Math.max(getSectionWidth(metrics.getSectionCount() - 1), metrics.getTotalWidth() / metrics.getSectionCount());
            int remaining = metrics.getTotalWidth() - sectionWidths[metrics.getSectionCount() - 1];
            for (int i = metrics.getSectionCount() - 2; i >= 0; i--) {
                sectionWidths[i] = remaining / (i + 1);
                remaining -= sectionWidths[i];
            }
            return sectionWidths;
        }

        // Construct the priority queue.
        queue = new PriorityQueue<SectionLink>(Math.max(1, metrics.getSectionCount()),
                new Comparator<SectionLink>() {
                    @Override
                    public int compare(SectionLink o1, SectionLink o2) {
                        // Lowest score next!
                        return o1.badness == o2.badness ? 0 : o1.badness < o2.badness ? -1 : 1;
                    }
                });

        // Start from the root link
        candidatesExamined = 0;
        SectionLink current = new SectionLink();
        // Best-first search: the link with the lowest badness is always expanded next, and the
        // loop ends when the link taken from the queue has assigned every section.
        while (!current.remainingCandidates.isEmpty()) {
            // Only candidates after the current one are tried, so each chain follows the sorted
            // order and no combination is built twice.
            for (int nextI = current.candidateIndex + 1; nextI < candidates.length; nextI++) {
                int sectionIndex = candidates[nextI].sectionIndex;
                if (!current.remainingCandidates.get(sectionIndex))
                    continue;
                int remainingWidth = current.remainingWidth;
                int remainingDuration = current.remainingDuration;
                // If the remaining width per remaining duration exceeds this candidate's own
                // ratio, the section gets a proportional share instead of the candidate's width.
                boolean isProportionalFixed = remainingDuration > 0
                        && isRatioGreater(remainingWidth, remainingDuration, candidates[nextI].width, candidates[nextI].duration);

                SectionLink next = new SectionLink(current,
                        nextI,
                        // Either scale the remaining width by the duration, or use the candidate's width.
                        isProportionalFixed ? (remainingWidth * metrics.getDuration(candidates[nextI].sectionIndex) / remainingDuration) : candidates[nextI].width
                );
                // Links that overrun the available width are dropped.
                if (next.remainingWidth >= 0) {
                    queue.add(next);
                    candidatesExamined++;
                }
                // Only a non-proportional label candidate lets the following candidates be tried as well.
                if (isProportionalFixed || !candidates[nextI].isLabelCandidate) {
                    break;
                }
            }
            // An empty queue means no combination fits, and the method returns null.
            if (queue.isEmpty()) {
                return null;
            }
            current = queue.remove();
        }
        resultLinks = new SectionLink[metrics.getSectionCount()];
        int[] returnData = new int[metrics.getSectionCount()];
        // Walks back to the root, which is the only link with candidateIndex -1.
        while (current.candidateIndex >= 0) {
            resultLinks[current.index] = current;
            returnData[current.index] = current.width;
            current = current.previous;
        }
        return returnData;
    }

    /**
     * Shows statistics about the previous computation.
     *
     * @return A multi-line string which shows the resulting links and their penalties, or a notice if no result is
     * available.
     */
    public String getStatistics() {
        if (resultLinks == null) {

            return "=====\nStatistics not available.";
        } else {
            StringBuilder result = new StringBuilder();
            result.append("=====\n");
            result.append(metrics.getSectionCount());
            result.append("section(s), total duration: ");
            result.append(totalDuration);
            result.append("min, total width: ");
            result.append(metrics.getTotalWidth());
            result.append(", min section width: ");
            result.append(metrics.getSectionMinWidth());
            result.append(", ");
            result.append(candidatesExamined);
            result.append(" candidate(s) examined");
            int globalPenalty = 0;
            int lastLabelPenalty = 0;
            boolean completed = false;
            for (int i = 0; i < resultLinks.length; i++) {
                SectionLink current = resultLinks[i];
                int penalty = current.badness - (current.previous == null ? 0 : current.previous.badness);
                result.append("\n---\n(")
                        /* Section index */.append(i)
                        .append(") DU ").append(metrics.getDuration(i))
                        .append(", OW ").append(metrics.getTotalWidth() * metrics.getDuration(i) / totalDuration)
                        .append(", CW ").append(current.width)
                        .append(", IW ").append(metrics.getDecorationWidth(i))
                        .append(", LW ").append(metrics.getLabeledWidth(i))
                        .append("\n    Badness: ").append(penalty)
                        .append(", OP ").append(current.width < getSectionWidth(current.index) ? ratings.getOverlapPenalty() : 0)
                        .append(", NLP ").append(current.getUnlabeledPenalty())
                        .append(", NMP ").append(current.getMonotonicityPenalty())
                        .append(", NPP ").append(current.getProportionPenalty(metrics.getDuration(current.index), current.width, ratings.getSectionNonProportionalPenalty()));

                if (!completed) {
                    globalPenalty += current.getGlobalPenalty();
                }
                if (current.remainingCandidates.isEmpty()) {
                    completed = true;
                    // For the completing link, the accumulated sum is replaced by that link's own
                    // global penalty.
                    globalPenalty = current.getGlobalPenalty();
                    lastLabelPenalty = current.getLastLabelPenalty();
                }
            }
            result.append("\n---\nGlobal NPP ").append(globalPenalty).append(", Last Section NLP ").append(lastLabelPenalty);
            return result.toString();
        }
    }
}
