/*
 * Coroutine body that attaches a journey to a map marker's nearby-journey parameters and does
 * nothing when the marker has none. With no suspension point, it finishes in a single
 * invokeSuspend call and returns Unit.
 */
package ellazo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import de.talnolor.data.MatchingJourney;
import de.talnolor.maps.NearbyJourneyParams;
import de.talnolor.maps.marker.MapMarker;

@DebugMetadata(c = "de.talnolor.maps.manager.AnimateLiveJourneysTask$updateMarker$2", f = "AnimateLiveJourneysTask.kt", l = {}, m = "invokeSuspend")
public final class UpdateMarkerJourneyTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MapMarker marker;

    public final de.talnolor.data.MatchingJourney journey;

    public UpdateMarkerJourneyTask(MapMarker marker, MatchingJourney journey, Continuation<? super UpdateMarkerJourneyTask> continuation){
        super(2, (Continuation) continuation);
        this.marker = marker;
        this.journey = journey;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each start gets a new instance carrying the same marker and journey; the receiver value
        // is ignored.
        return (Continuation<Unit>) (Continuation) new UpdateMarkerJourneyTask(marker, journey, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        // The first argument must be a CoroutineScope for the cast, but is otherwise unused; the
        // new instance runs at once with Unit as input.
        return ((UpdateMarkerJourneyTask) (Object) create((CoroutineScope) o1, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before the marker is touched.
        ResultKt.throwOnFailure(result);

        NearbyJourneyParams nearbyParams = marker.getJourneyParams();

        if (nearbyParams != null) {
            nearbyParams.setJourney(journey);
        }

        return Unit.INSTANCE;
    }
}
