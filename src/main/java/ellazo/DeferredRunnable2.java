/*
 * Runs one of three deferred actions on a fragment, chosen by the integer code fixed at
 * construction. Code 0 reloads a web host page, code 1 resets a station table's request and
 * refreshes its tabs, and any other code posts false to a connection request screen's map
 * view-model state. The target is cast to the type each code expects, so callers must pair each
 * code with a fragment of the matching type or the cast throws ClassCastException.
 */
package ellazo;

import de.talnolor.map.viewmodel.LiveDataUtils;
import de.talnolor.ui.planner.screen.ConnectionRequestScreen;
import de.talnolor.utils.AppUtils;

public final class DeferredRunnable2 implements Runnable {
    public final int taskId;
    public final BaseFragment target;

    public DeferredRunnable2(BaseFragment fragment, int taskId) {
        this.taskId = taskId;
        this.target = fragment;
    }

    @Override
    public final void run() {
        int taskId = this.taskId;
        BaseFragment target = this.target;
        switch (taskId) {
            case 0:
                ((WebFragmentHost) target).reloadPage();
                return;
            case 1:
                StationTableFragment stationTableFragment = (StationTableFragment) target;
                // A fresh RequestParams built from two nulls and true replaces the station
                // source's current request before the tabs are refreshed.
                RequestParams requestParams = new RequestParams(null, null, true);
                stationTableFragment.getStationSource().setRequestVO(requestParams);
                TabsPagerAdapter tabsPagerAdapter = stationTableFragment.getTabsAdapter();
                // The tabs adapter may be absent, so the refresh is skipped then, but the menu
                // update below still runs.
                if (tabsPagerAdapter != null) {
                    tabsPagerAdapter.refresh();
                }
                // The menu change is handed to AppUtils.runOnUiThread as its own runnable rather
                // than run inline here.
                AppUtils.runOnUiThread(new MenuChangedRunnable(stationTableFragment));
                return;
            // Every code other than 0 and 1, e.g. 2 or -1, lands here and treats the target as a
            // ConnectionRequestScreen.
            default:
                LiveDataUtils.postEvent(((ConnectionRequestScreen) target).getMapHelper().viewModel.getStateLiveData(), Boolean.FALSE);
        }
    }
}
