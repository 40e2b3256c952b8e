/*
 * Dialog click handler that, whichever button is pressed, opens the planner through the navigator
 * of the host's outer screen.
 */
package ellazo;

import android.content.DialogInterface;

import de.talnolor.app.MainConfig;

public final class TariffOptionClickListener implements DialogInterface.OnClickListener {

    public final TariffListScreen.Host dialogHost;

    public TariffOptionClickListener(TariffListScreen.Host dialogHost) {
        this.dialogHost = dialogHost;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        var host = this.dialogHost;
        host.getClass();
        PlannerView.PlannerLauncher launcher = new PlannerView.PlannerLauncher();
        MainConfig.TariffListMode mode = TariffListScreen.listMode;
        // outerScreen must be a TariffListScreen, or this cast throws a ClassCastException.
        TariffListScreen screen = (TariffListScreen)host.outerScreen;
        screen.getClass();
        launcher.showPlanner(TalnolorUtilsKt.getNavigator(screen));
    }
}
