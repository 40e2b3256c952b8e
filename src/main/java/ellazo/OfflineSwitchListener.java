/*
 * Switch listener that persists the checked state in the settings' rmsOnOffStorage under the key
 * rmsonoffmode, writing "1" when checked and "0" when unchecked.
 */
package ellazo;

import android.widget.CompoundButton;

import de.talnolor.app.AppSettingsHolder;
import de.talnolor.app.MainConfig;

public final class OfflineSwitchListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean onlineSwitchState) {
        // the value is only stored in hybrid search mode
        AppSettingsHolder asc = AppSettingsHolder.getInstance();
        if (MainConfig.instance.getSearchMethod() == MainConfig.SearchMethod.HYBRID) {
            asc.rmsOnOffStorage.put("rmsonoffmode", onlineSwitchState ? "1" : "0");
        }
    }
}
