/*
 * Passes a found station on to a subclass only while the observed lifecycle is resumed.
 * onStationFound stores the result, sets a pending flag and posts a check to the UI thread. If the
 * owner is not resumed yet, the ON_RESUME callback delivers the result instead. Subclasses must
 * call register for onResume to be observed, and unregister to stop observing.
 */
package de.talnolor.proxy.location;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import de.talnolor.data.StationTableQuery;
import de.talnolor.utils.LayoutUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LifecycleAwareINeedStationCallback implements LifecycleObserver, INeedStationCallback {

    private final Lifecycle lifecycle;
    private final AtomicBoolean resumePending = new AtomicBoolean(false);

    private StationTableQuery station;
    private Integer pendingIndex;

    protected LifecycleAwareINeedStationCallback(@NonNull Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    protected final void register() {
        lifecycle.addObserver(this);
    }

    protected final void unregister() {
        lifecycle.removeObserver(this);
    }

    @Override
    public void onStationFound(final StationTableQuery stq, final int indexInTable) {
        station = stq;
        pendingIndex = indexInTable;

        // The posted check and onResume compete for the same result, and compareAndSet lets only
        // the first of them deliver it, so a result is never delivered twice.
        resumePending.set(true);

        LayoutUtils.runOnUiThread(new Runnable() {
            public void run() {
                // Deliver right away when resumed, otherwise onResume delivers the pending result
                if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)
                        && resumePending.compareAndSet(true, false)) {
                    onStationReceived(stq, indexInTable);
                }
            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        // Uses the latest stored station and index, so if two results arrive while paused, only
        // the second one is delivered here.
        if (resumePending.compareAndSet(true, false))
            onStationReceived(station, pendingIndex == null ? 0 : pendingIndex);
    }

    public abstract void onStationReceived(StationTableQuery stq, int indexInTable);

}
