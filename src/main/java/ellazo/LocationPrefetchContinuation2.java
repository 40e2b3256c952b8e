/*
 * Suspend lambda that turns prefetched locations into SmartLocation entries and adds them to the
 * location history in one batch. It then records "false" under "initial_locations_failed" in the
 * task's locationMap. create makes a fresh instance bound to the same list and task, and invoke
 * creates one and runs it immediately with Unit.
 */
package ellazo;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import de.talnolor.data.Location;
import de.talnolor.data.history.History;
import de.talnolor.data.history.SmartLocation;

import java.util.ArrayList;
import java.util.List;

@DebugMetadata(c = "de.talnolor.app.startup.tasks.LocationPrefetchTask$getLocations$2$1", f = "LocationPrefetchTask.kt", l = {}, m = "invokeSuspend")
public final class LocationPrefetchContinuation2 extends SuspendLambda implements Function2 {
    public final List<Location> $locations;
    public final LocationPrefetchTask this$0;

    public LocationPrefetchContinuation2(List<Location> list, LocationPrefetchTask locationPrefetchTask, Continuation<? super LocationPrefetchContinuation2> continuation) {
        super(2, (Continuation) continuation);
        this.$locations = list;
        this.this$0 = locationPrefetchTask;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LocationPrefetchContinuation2(this.$locations, this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LocationPrefetchContinuation2) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when resumed with a failure, before any history or map change.
        ResultKt.throwOnFailure(obj);
        List<Location> list = this.$locations;
        LocationPrefetchTask locationPrefetchTask = this.this$0;
        // Sized to the input list. An empty list still adds an empty batch and still records
        // "false".
        ArrayList<SmartLocation> arrayList = new ArrayList<>(list.size());
        for (Location location : list) {
            arrayList.add(new SmartLocation(location, null, null, null, null, null, null, 126, null));
        }
        History.getLocationHistory().addItems(arrayList);
        // String.valueOf(false) yields "false", which is stored as the map value.
        String value = String.valueOf(false);
        locationPrefetchTask.locationMap.put("initial_locations_failed", value);
        return Unit.INSTANCE;
    }
}
