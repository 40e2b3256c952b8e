/*
 * Continuation for the suspending updateWithLocDetails. It stores the resumed value, sets the top
 * bit of label, and calls that method again with itself so the method can resume.
 */
package ellazo;

@sg0(c = "de.talnolor.data.request.location.LocationDetailsProvider", f = "LocationDetailsProvider.kt", l = 47, m = "updateWithLocDetails")
public final class LocationDetailsContinuation extends pa0 {
    public Object result;
    public int label;

    public LocationDetailsContinuation(na0<? super LocationDetailsContinuation> continuation) {
        super((na0) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = LocationDetailsProvider.updateWithLocDetails(null, null, null, this, false);
        // A suspension marker is passed through unchanged; any other outcome is wrapped in pf5.
        return outcome == lc0.COROUTINE_SUSPENDED ? outcome : new pf5<>(outcome);
    }
}
