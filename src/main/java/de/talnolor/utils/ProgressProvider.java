/*
 * Flattens stop sequences and connection sections into one item list, and records in sections
 * where each section starts and whether it is timed, so a flat index can be mapped back to its
 * section. Progress is kept as an item index times 10000 plus a fractional part, measured against
 * the item count before a section's stops are appended. addSection and clear lock the whole
 * instance, while addConnection locks only around its own appends.
 */
package de.talnolor.utils;

import de.talnolor.data.StopSequence;
import de.talnolor.data.Stop;
import de.talnolor.data.Timestamp;

import ellazo.Connection;
import ellazo.JourneyCardData;
import ellazo.Section;

import java.util.ArrayList;

/**
 * Provides a list of items with their progress
 */
public class ProgressProvider {

    public static final int LAST_INDEX = -1;
    public final ArrayList<Object> items = new ArrayList<>();
    /**
     * Gives order of items and whether they are live updated
     */
    public final ArrayList<SectionInfo> sections = new ArrayList<>();
    /**
     * -1 (LAST_INDEX) means no progress is known yet.
     */
    public int progress = LAST_INDEX;
    public boolean complete = false;
    public final boolean filterByProgress;
    public int duration;


    public ProgressProvider(boolean filterByProgress) {
        this.filterByProgress = filterByProgress;
    }

    public final synchronized void addSection(StopSequence stopseq) {
        // Must run before the stops are appended, because updateProgress uses items.size() as this
        // section's offset.
        updateProgress(stopseq);
        sections.add(new SectionInfo(items.size(), true)); // remember section start index and type
        for (int i = 0; i < stopseq.size(); i++) {
            Stop stop = stopseq.get(i);
            // With filtering on, a stop is left out when neither its arrival nor its departure
            // time is zero or above.
            if (!filterByProgress || stop.getArrivalTime() >= 0 || stop.getDepartureTime() >= 0) {
                items.add(stop);
            }
        }
        Timestamp departureTime = stopseq.getDepartureDate();
        // Overwritten by every later addSection or addConnection call.
        duration = departureTime != null ? departureTime.daysSince1980() : 0;
    }

    public void addConnection(Connection con) {
        for (int i = 0; i < con.getSectionCount(); i++) {
            if (con.getSection(i) instanceof JourneyCardData) {
                addSection(((JourneyCardData) con.getSection(i)).getStops());
            } else {
                Section sec = con.getSection(i);
                synchronized (this) {
                    // This branch only sees non-journey sections, so timed is false here; each
                    // such section adds its departure and then its arrival.
                    sections.add(new SectionInfo(items.size(), sec instanceof JourneyCardData)); // remember section start index
                    items.add(sec.getDeparture());
                    items.add(sec.getArrival());
                }
            }
        }
        duration = con.getDepartureDate().daysSince1980();
    }

    public void update() {

    }

    /**
     * Walks back from the last section to the first one that starts at or before index, falling
     * back to section 0. With starts 0, 5, 9 and index 6, it stops at the section starting at 5.
     * At least one section must exist, otherwise get(-1) throws.
     */
    public final boolean isLiveSection(int index) {
        int pos = sections.size();
        while (--pos > 0 && sections.get(pos).startIndex > index) {
            // decrement
        }
        return sections.get(pos).timed;
    }

    public synchronized void clear() {
        items.clear();
        sections.clear();
        progress = -1;
        complete = false;
    }

    public static int toScaled (int prev) {
        return (prev < 0) ? -1 : prev * 10000;
    }

    public final void updateProgress(StopSequence stopSequence) {
        if (stopSequence.getPrevStop() < 0 || stopSequence.getProgress() < 0) {
            return;
        }
        // Computes only when progress is unset or an earlier section already reached its end, so
        // the first section still under way keeps its value.
        if (progress < 0 || complete) {
            progress = toScaled(items.size() + stopSequence.getPrevStop());
            if (progress >= 0) {
                // A progress of 100 adds one full stop (10000). With 4 earlier items, previous
                // stop 2 and progress 50, the result is 60000 + 5000 = 65000.
                progress += stopSequence.getProgress() * 10000 / 100;
            }
            // also set complete here in case the train is inside the last stopsequence
            if (progress >= toScaled(items.size() + stopSequence.size() - 1)) {
                complete = true;
            }
        }
    }

    public int getProgress() {
        return progress;
    }

    public static class SectionInfo {
        public final int startIndex;
        public final boolean timed;

        public SectionInfo(int startIndex, boolean timed) {
            this.startIndex = startIndex;
            this.timed = timed;
        }
    }
}
