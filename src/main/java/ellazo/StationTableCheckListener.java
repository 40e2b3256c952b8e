/*
 * Keeps the countdown and times toggles mutually exclusive. A change to the countdown button is
 * stored in the options, and the times button is set to the opposite state. When a callback is
 * registered, the new state is pushed into the view model's countdown-enabled value.
 */
package ellazo;

import android.widget.CompoundButton;

import de.talnolor.location.stationtable.StationTableOverviewOptions;

public final class StationTableCheckListener implements CompoundButton.OnCheckedChangeListener {
   public final StationTableOverviewOptions options;

   public StationTableCheckListener(StationTableOverviewOptions options) {
      this.options = options;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      StationTableOverviewOptions options = this.options;
      options.countdownChecked = checked;
      options.timesButton.setChecked(checked ^ true);
      StationTableOverviewOptions.Callback callback = options.callback;
      if (callback != null) {
         // The callback must be a StationTableOptionsAdapter; any other implementation throws
         // ClassCastException at this cast.
         StationTableOptionsAdapter adapter = (StationTableOptionsAdapter)callback;
         adapter.options.viewModel.getCountdownEnabled().setValue(checked);
      }

   }
}
