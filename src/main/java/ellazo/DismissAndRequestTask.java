/*
 * Holds a journey search's origin, destination, vias and extras so they can be run later as one
 * step on the given handler.
 */
package ellazo;

import de.talnolor.android.UniversalLinkActivityHandler;
import de.talnolor.data.Location;

import java.util.HashMap;

/**
 * Task to dismiss a dialog and then do a connection search request.
 */
public final class DismissAndRequestTask implements Runnable {
    public final UniversalLinkActivityHandler activity;
    public final HashMap extras;
    public final Location origin;
    public final Location destination;
    public final Location[] vias;

    public DismissAndRequestTask(UniversalLinkActivityHandler activityHandler, HashMap extras, Location origin, Location destination, Location[] vias) {
        this.activity = activityHandler;
        this.extras = extras;
        this.origin = origin;
        this.destination = destination;
        this.vias = vias;
    }

    @Override
    public final void run() {
        // The progress dialog is dismissed before the search starts, so the search does not begin
        // while the dialog is still showing.
        this.activity.getProgressDialog().dismiss();
        this.activity.startJourneySearch(this.extras, this.origin, this.destination, this.vias);
    }
}
