/*
 * onYesOrNo compares the answer with the current tracking state and does nothing when they match.
 * Otherwise it stores "1" or "0" under the key "tracking" and enables tracking with the
 * application context, or disables it. It then asks the optional dialog callback to refresh on the
 * UI thread. Cancelling changes nothing.
 */
package ellazo;

import de.talnolor.tracking.Webbug;

/**
 * Yes/no listener which is responsible for storing any changes to the tracking settings.
 */
public final class TrackingToggleListener implements CancelableYesOrNoListener {

    public final SettingsFragment.TrackingItem settingsHolder;
    public final SettingsDialogCallback callback;

    public TrackingToggleListener(SettingsFragment.TrackingItem trackingSetting,
                                  SettingsDialogCallback callback) {
        this.settingsHolder = trackingSetting;
        this.callback = callback;
    }

    @Override
    public final void onYesOrNo(boolean checked) {
        SettingsFragment.TrackingItem holder = settingsHolder;
        // An answer equal to the current state causes no write, no Webbug call and no refresh.
        if (checked == holder.fragment.usageTracker.isTrackingEnabled()) {
            return;
        }
        SettingsFragment fragment = holder.fragment;
        // The setting is saved before Webbug is switched, so the stored value follows the choice
        // even if enabling fails.
        fragment.usageTracker.appSettingsStorage.put("tracking", checked ? "1" : "0");
        if (checked) {
            Webbug.tryEnableTracking(
                    fragment.requireContext().getApplicationContext());
        } else {
            Webbug.disableTracking();
        }
        SettingsDialogCallback callback = this.callback;
        if (callback != null) {
            ((SettingsDialogCallback) callback).refreshOnUiThread();
        }
    }

    @Override
    public final void onCancel() {}

}
