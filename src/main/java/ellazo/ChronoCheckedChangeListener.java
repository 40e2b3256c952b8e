package ellazo;

import android.widget.CompoundButton;

import de.talnolor.location.stationtable.StationTableOverviewOptions;

/**
 * Chronological order button of the station table options: checking it unchecks the
 * grouping by line, whose listener then stores the choice.
 */
public final class ChronoCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final StationTableOverviewOptions options;

    public ChronoCheckedChangeListener(StationTableOverviewOptions options) {
        this.options = options;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        options.lineButton.setChecked(!checked);
    }
}
