package ellazo;

import android.widget.CompoundButton;

import de.talnolor.location.stationtable.StationTableOverviewOptions;

/**
 * Times button of the station table options: checking it unchecks the countdown button,
 * whose listener then stores the choice.
 */
public final class TimesCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final StationTableOverviewOptions options;

    public TimesCheckedChangeListener(StationTableOverviewOptions options) {
        this.options = options;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        options.countdownButton.setChecked(!checked);
    }
}
