/*
 * Builds a station description from the departure or arrival string resource, with the stop's
 * location name as the format argument.
 */
package ellazo;

import android.content.Context;

import de.talnolor.android.stationtable.R;
import de.talnolor.data.Stop;

public final class StationDescriptionProvider {
	public final Context context;

	public StationDescriptionProvider(Context context) {
		this.context = context;
	}

	public final String getStationDescription(Stop stop, boolean isDeparture) {
		int id = isDeparture ? R.string.haf_descr_departure_station : R.string.haf_descr_arrival_station;

		return context.getResources().getString(
			id,
			stop.getLocation().getName()
		);
	}
}
