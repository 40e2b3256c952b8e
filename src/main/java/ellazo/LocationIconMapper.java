/*
 * Turns a location candidate into the drawable that LocationResourceProvider gives for its
 * location, so it can be passed wherever a Kotlin function is expected.
 */
package ellazo;

import android.content.Context;
import android.graphics.drawable.Drawable;

import de.talnolor.data.Location;
import de.talnolor.data.history.SmartLocationCandidateImpl;
import de.talnolor.utils.LocationResourceProvider;
import kotlin.jvm.functions.Function1;

/**
 * Icon of the favourite editor's location (stop, address, point of interest), none without one.
 */
public final class LocationIconMapper implements Function1<SmartLocationCandidateImpl, Drawable> {
    private final Context context;

    public LocationIconMapper(Context context) {
        this.context = context;
    }

    @Override
    public Drawable invoke(SmartLocationCandidateImpl candidate) {
        Location location = candidate.getLocation();
        // A candidate without a location yields null; otherwise each call builds a new provider
        // from the held context.
        return location == null ? null : new LocationResourceProvider(context, location).getDrawable();
    }
}
