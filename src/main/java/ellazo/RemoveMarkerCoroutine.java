/*
 * Suspend lambda that removes a live journey's map marker when the manager no longer holds data
 * for it. It extracts the journey handle data through null-safe steps. When hasData rejects that
 * data, it removes the marker from the map component, clears the matching animation flag and drops
 * the marker id from the map journeys.
 */
package ellazo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import de.talnolor.data.Journey;
import de.talnolor.data.JourneyHandle;
import de.talnolor.data.MatchingJourney;
import de.talnolor.maps.marker.MapMarker;

import java.util.ArrayList;

@DebugMetadata(c = "de.talnolor.maps.manager.AnimateLiveJourneysTask$removeMarker$2", f = "AnimateLiveJourneysTask.kt", l = {}, m = "invokeSuspend")
public final class RemoveMarkerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LiveJourneyManager task;
    public final MapMarker marker;
    public final MatchingJourney matchingJourney;
    public final String markerId;

    public RemoveMarkerCoroutine(LiveJourneyManager animateLiveJourneysTask, MatchingJourney matchingJourney, MapMarker mapMarker, String str, Continuation<? super RemoveMarkerCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.task = animateLiveJourneysTask;
        this.matchingJourney = matchingJourney;
        this.marker = mapMarker;
        this.markerId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each create returns a fresh instance with the same captured values, so every invocation
        // starts from a clean coroutine state.
        return (Continuation<Unit>) (Continuation) new RemoveMarkerCoroutine(this.task, this.matchingJourney, this.marker, this.markerId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh coroutine for the given scope and continuation, then runs its body once
        // with Unit as the resume value.
        return ((RemoveMarkerCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        JourneyHandle journeyHandle;
        Journey journey;
        // Rethrows if the resumed value carries a failure, before any marker state is touched.
        ResultKt.throwOnFailure(obj);
        MatchingJourney matchingJourney = this.matchingJourney;
        // A null journey, handle or data at any step leaves data null, and null is still passed to
        // hasData.
        String data = (matchingJourney == null || (journey = matchingJourney.getJourney()) == null || (journeyHandle = journey.getHandle()) == null) ? null : journeyHandle.getData();
        LiveJourneyManager animateLiveJourneysTask = this.task;
        if (!animateLiveJourneysTask.hasData(data)) {
            if (matchingJourney != null) {
                animateLiveJourneysTask.getMapComponent().removeMarker(matchingJourney);
            }
            // Converts the marker's z-index into an index into animationFlags. For example, a
            // z-index of 2503 + 3/256 gives (3/256) / (1/256) = 3, and the int cast truncates
            // toward zero.
            int zIndex = (int) ((this.marker.getZIndex() - 2503.0f) / 0.00390625f);
            ArrayList<Boolean> arrayList = animateLiveJourneysTask.animationFlags;
            // Indexes at or past the list size are skipped, so set is never called past the end of
            // the list.
            if (arrayList.size() > zIndex) {
                arrayList.set(zIndex, Boolean.FALSE);
            }
            animateLiveJourneysTask.getMapJourneys().remove(this.markerId);
        }
        return Unit.INSTANCE;
    }
}
