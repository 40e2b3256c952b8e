/*
 * Switch listener that stores isChecked as lineChecked in the options, sets the chrono button to
 * the opposite state and, when a callback is attached, pushes the choice to the view model's
 * grouped flag.
 */
package ellazo;

import android.widget.CompoundButton;

import de.talnolor.location.stationtable.StationTableOverviewOptions;

public final class StationOptionsSwitchListener implements CompoundButton.OnCheckedChangeListener {
	public final StationTableOverviewOptions locationId;

	public StationOptionsSwitchListener(StationTableOverviewOptions locationId) {
		this.locationId = locationId;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		locationId.lineChecked = isChecked;
		locationId.chronoButton.setChecked(!isChecked);

		if(locationId.callback != null) {
			((StationTableOptionsAdapter) locationId.callback).options.viewModel.getGroupedEnabled().setValue(isChecked);
		}
	}
}
