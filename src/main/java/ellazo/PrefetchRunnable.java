/*
 * Runnable for a SettingsFragment that records an "appinfo" settings press, then navigates to a
 * new AppInfoFragment through the fragment's navigator.
 */
package ellazo;

public final class PrefetchRunnable implements Runnable {
    public final SettingsFragment this$0;

    public PrefetchRunnable(SettingsFragment settingsFragment) {
        this.this$0 = settingsFragment;
    }

    @Override
    public final void run() {
        int i = SettingsFragment.defaultValue;
        SettingsFragment settingsFragment = this.this$0;
        settingsFragment.getClass();
        SettingsFragment.trackSettingsPressed("appinfo");
        TalnolorUtilsKt.getNavigator(settingsFragment).navigate(new AppInfoFragment(), 7);
    }
}
