package ellazo;

import de.talnolor.app.AppSettingsHolder;
import de.talnolor.app.MainConfig;

/**
 * Launches the planner view for a search request.
 * The launch behavior can be adjusted with the request options constants.
 */
public final class RequestLauncher
{

    /**
     * keeps the date and direction of the given parameters instead of taking them from the stored request
     */
    public static final int REQUEST_OPTIONS_ONLY_LOCATIONS = 2;

    /**
     * in addition to the default behavior, this does not start the search automatically
     */
    public static final int REQUEST_OPTIONS_NO_AUTO_START = 3;


    public static void applyRequestOptions(Navigator nav, RequestParams2 params, int REQUEST_OPTIONS) {
        // Every option except ONLY_LOCATIONS replaces the date and direction in params with those
        // of the stored request.
        if (REQUEST_OPTIONS != REQUEST_OPTIONS_ONLY_LOCATIONS) {
            TalnolorRequest sharedRequest = ConnectionRequestStorage.getRequest();
            params.setDate(sharedRequest.getDate());
            params.setDepart(sharedRequest.isDepart());
        }

        // Only NO_AUTO_START stops the search from starting; ONLY_LOCATIONS still starts it.
        boolean autoStart = REQUEST_OPTIONS != REQUEST_OPTIONS_NO_AUTO_START;
        boolean offline = AppSettingsHolder.getInstance().isOfflineActive();

        BaseFragment currentScreen = nav.getMainFragment();
        // If request options are not kept and a planner is showing, only start, target and vias go
        // into the stored request, which then replaces params.
        if (!MainConfig.instance.getBoolean("HISTORY_STORE_REQUEST_OPTIONS", true) &&
                currentScreen instanceof PlannerView) {
            RequestParams2 request = ConnectionRequestStorage.getRequest();
            request.setStart(params.getStart());
            request.setTarget(params.getTarget());
            request.setViaLocations(params.getViaLocations());
            params = request;
        }

        // Stored before launching so the planner reads this request.
        ConnectionRequestStorage.setRequest(params);

        PlannerView.PlannerLauncher launcher = new PlannerView.PlannerLauncher();

        TripPlannerConfig configuration = launcher.getConfiguration();
        configuration.setAutoStartSearch(autoStart);
        configuration.setOffline(offline);

        // An open planner is reconfigured in place rather than opened a second time.
        if (currentScreen instanceof PlannerView) {
            ((PlannerView) currentScreen).setConfiguration(configuration);
        } else {
            launcher.showPlanner(nav);
        }
    }
}
