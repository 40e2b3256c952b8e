/*
 * Acts as a two-way callback whose kind, fixed at construction, picks what invoke does with its
 * argument. Kind 0 treats the target as an EmergencyViewModel and turns a PositioningResult into
 * LiveData holding the emergency text, updating the view model's location flag on the way. Any
 * other kind shows the MapData on the MapHost's map controller and returns that data unchanged.
 */
package ellazo;

import android.text.Html;

import androidx.lifecycle.LiveData;

import de.talnolor.maps.data.MapData;
import kotlin.jvm.functions.Function1;

public final class DispatchingFunction implements Function1 {
    public final int kind;
    public final Object target;

    public DispatchingFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                EmergencyViewModel instance = (EmergencyViewModel) target;
                PositioningResult positioningResult = (PositioningResult) argument;
                // Throws NullPointerException here if the target is null, before any LiveData
                // work.
                instance.getClass();
                PostableLiveData<CharSequence> liveData = new PostableLiveData<>();
                // A null result returns LiveData that never received a value.
                if (positioningResult != null) {
                    EmergencyTextProvider helper = instance.textProvider;
                    // Status 1 shows the in-progress string and leaves the location flag alone.
                    if (positioningResult.status == 1) {
                        liveData.setValue(helper.context.getString(de.talnolor.android.R.string.haf_emergency_location_update_in_progress));
                    } else {
                        PostableLiveData<Boolean> trackingLiveData = instance.locationAvailable;
                        LiveData lastPosition = instance.lastPosition;
                        // Any missing piece (a status other than 2, no location, or no last
                        // position with positioning data) falls to the no-location text and posts
                        // false.
                        if (positioningResult.status != 2 || positioningResult.location == null || lastPosition.getValue() == null || ((de.talnolor.positioning.PositioningResult) lastPosition.getValue()).positioning == null) {
                            trackingLiveData.postValue(Boolean.FALSE);
                            liveData.setValue(helper.context.getString(de.talnolor.android.R.string.haf_emergency_no_location_available));
                        } else {
                            trackingLiveData.postValue(Boolean.TRUE);
                            String locationName = positioningResult.location.getName();
                            int accuracy = ((de.talnolor.positioning.PositioningResult) lastPosition.getValue()).positioning.getAccuracy();
                            int currentPercentage = instance.battery.getCurrentPercentage();
                            helper.getClass();
                            Object[] formatArgs = {locationName, accuracy, currentPercentage};
                            // The template gets name, accuracy and battery percentage in that
                            // order, and Html.fromHtml turns its markup into styled text; this
                            // value is posted, so unlike the setValue paths it arrives after
                            // invoke returns.
                            CharSequence message = Html.fromHtml(helper.context.getString(de.talnolor.android.R.string.haf_emergency_message_template, formatArgs));
                            liveData.postValue(message);
                        }
                    }
                }
                return liveData;
            }
            default: {
                MapHost host = (MapHost) target;
                MapData data = (MapData) argument;
                host.mapController.showMapData(data, true);
                return data;
            }
        }
    }
}
