package ellazo;

import android.view.MotionEvent;
import android.view.View;

import de.talnolor.location.stationtable.StationTableOverviewOptions;

/**
 * Dark background around the station table options: it takes every touch, and a tap on it
 * closes the options.
 */
public final class OptionsBackgroundTouchListener implements View.OnTouchListener {
    public final StationTableOverviewOptions options;

    public OptionsBackgroundTouchListener(StationTableOverviewOptions options) {
        this.options = options;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            options.setVisibility(View.GONE);
        }
        return true;
    }
}
