package ellazo;

import de.talnolor.data.MatchingJourney;
import de.talnolor.maps.NearbyJourneyParams;
import de.talnolor.maps.marker.MapMarker;

/**
 * A suspend body that sets the given journey on a marker's parameters.
 */
@CoroutineMetadata(c = "de.talnolor.maps.manager.AnimateLiveJourneysTask$updateMarker$2", f = "AnimateLiveJourneysTask.kt", l = {}, m = "invokeSuspend")
public final class UpdateMarkerJourneyTask extends SuspendBody implements BinaryFunction {

    public final MapMarker marker;

    public final de.talnolor.data.MatchingJourney journey;

    public UpdateMarkerJourneyTask(MapMarker marker, MatchingJourney journey, ContinuationHandle<? super UpdateMarkerJourneyTask> continuation){
        // Arity 2 matches invoke, which takes scope and continuation.
        super(2, (ContinuationHandle) continuation);
        this.marker = marker;
        this.journey = journey;
    }

    @Override
    public ContinuationHandle<UnitResult> create(Object value, ContinuationHandle<?> continuation) {
        return (ContinuationHandle<UnitResult>) (ContinuationHandle) new UpdateMarkerJourneyTask(marker, journey, (ContinuationHandle) continuation);
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        // Creates a fresh copy for each call, so one instance runs once per invocation.
        return ((UpdateMarkerJourneyTask) (Object) create((CoroutineScopeHandle) o1, (ContinuationHandle) o2)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);

        NearbyJourneyParams nearbyParams = marker.getJourneyParams();

        // Markers without journey parameters are left unchanged.
        if (nearbyParams != null) {
            nearbyParams.setJourney(journey);
        }

        return UnitResult.INSTANCE;
    }
}
