/*
 * Coroutine body that refreshes one live-journey map marker. It marks the marker as selected when
 * the journey's handle is followed, swaps in a new icon if a bitmap was given, and sets the
 * marker's arrow from the provider's marker factory. create copies the captured marker, manager,
 * journey and bitmap into a fresh instance for each start. invoke creates such an instance and
 * runs it at once with Unit. invokeSuspend contains no suspending calls, so it finishes in a
 * single pass.
 */
package ellazo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.graphics.Bitmap;

import de.talnolor.data.JourneyHandle;
import de.talnolor.data.MatchingJourney;
import de.talnolor.maps.marker.MapMarker;

@DebugMetadata(c = "de.talnolor.maps.manager.AnimateLiveJourneysTask$updateMarker$3", f = "AnimateLiveJourneysTask.kt", l = {}, m = "invokeSuspend")
public final class MarkerUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MapMarker marker;
    public final LiveJourneyManager manager;
    public final MatchingJourney journey;
    public final Bitmap bitmap;

    public MarkerUpdateCoroutine(MapMarker marker, LiveJourneyManager manager, MatchingJourney journey, Bitmap bitmap, Continuation<? super MarkerUpdateCoroutine> c) {
        super(2, (Continuation) c);
        this.marker = marker;
        this.manager = manager;
        this.journey = journey;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> c) {
        return (Continuation<Unit>) (Continuation) new MarkerUpdateCoroutine(this.marker, this.manager, this.journey, this.bitmap, (Continuation) c);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MarkerUpdateCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failure result, this rethrows it before any marker
        // is changed.
        ResultKt.throwOnFailure(obj);

        MatchingJourney journey = this.journey;
        JourneyHandle handle = journey.getJourney().getHandle();
        // A journey without a handle passes null to isFollowed.
        String data = handle != null ? handle.getData() : null;
        LiveJourneyManager manager = this.manager;
        boolean isFollowed = manager.isFollowed(data);
        MapMarker marker = this.marker;
        Context context = manager.getContext();
        marker.setSelected(isFollowed, context);

        Bitmap bitmap = this.bitmap;
        // A null bitmap keeps the marker's current icon.
        if (bitmap != null) {
            marker.setIcon(bitmap);
        }

        // The provider adapter is cast to LivemapMarkerFactory. Any other type throws a
        // ClassCastException here, after the selection and icon have already been set.
        LivemapMarkerFactory factory = (LivemapMarkerFactory) manager.getProviderAdapter();
        LiveMapSelection settings = manager.getSettings();
        // Without settings, the arrow is requested with enabled set to false. Otherwise the
        // settings' isEnabled value is used.
        boolean enabled = false;
        if (settings != null) {
            enabled = settings.isEnabled();
            if (!enabled) enabled = false;
            else enabled = true;
        }
        marker.setArrow(factory.getMarkerBitmap(journey, enabled, context));

        return Unit.INSTANCE;
    }
}
