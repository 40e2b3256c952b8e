/*
 * Shows the push center as a tabbed screen whose tabs come from the PUSH_CENTER_TABS
 * configuration. The constructor builds the tab fragments and menu actions. onAttach hands
 * notification arguments to a background task once. onCreate connects the activity-scoped view
 * model's state and events to this fragment. onCreateView attaches the tabs to a pager, and
 * onStart shows a permission snackbar when notifications are not allowed.
 */
package ellazo;

import de.talnolor.app.MainConfig;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import de.talnolor.android.R;
import de.talnolor.app.menu.actions.RefreshMenuAction;
import de.talnolor.ui.view.TabbedViewPagerHelper;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ConcurrencyUtils;
import de.talnolor.utils.livedata.EventKt;

import java.util.ArrayList;

public class PushCenterMainScreen extends BaseFragment {

    public static final int INITIAL_TAB = 0;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public PushCenterViewModel viewModel;
    public MenuAction refreshAction;
    /**
     * Holds TabItem entries in configuration order; it must be filled before onCreateView passes
     * it to the pager helper.
     */
    public ArrayList tabs = new ArrayList();

    public PushCenterMainScreen() {
        // Unknown tab names are skipped, and a name listed twice produces two tabs.
        for (String tab : MainConfig.instance.getStringArray("PUSH_CENTER_TABS", "")) {
            BaseFragment fragment;
            if (tab.equals("MESSAGES")) {
                fragment = new PushHistoryFragment();
                fragment.disableTrm();
                fragment.bindToScope(this);
                this.tabs.add(new TabItem("MESSAGES", R.string.haf_title_push_messages_screen, 0, fragment));
            } else if (tab.equals("SUBSCRIPTIONS")) {
                fragment = new SubscriptionsFragment();
                fragment.disableTrm();
                fragment.bindToScope(this);
                this.tabs.add(new TabItem("SUBSCRIPTIONS", R.string.haf_title_push_subscriptions_screen, 0, fragment));
            }
        }

        setDefaultMenuActionsEnabled(true);
        // refreshAction stays null when the configuration disables the refresh button.
        if (MainConfig.instance.isButtonRefreshEnabled()) {
            int titleId = 0;
            refreshAction = addMenuAction(new RefreshMenuAction(titleId, new TaskRunnable3(1, this)));
        }
        boolean isChannelManagementEnabled = MainConfig.instance.getBoolean("PUSH_ENABLE_CHANNEL_MANAGEMENT", false);
        if (isChannelManagementEnabled) {
            addSimpleMenuAction(R.string.haf_push_manage_region_channels, 5, new ManageChannelsAction(this)).setShowAsActionIfRoom(false);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        BaseBundle bundle = getArguments();
        // Both strings may be null if their keys are absent; they are passed on exactly as read.
        if (bundle != null) {
            String aboId = bundle.getString("de.talnolor.ui.notification.screen.PushCenterMainScreen.aboId");
            String action = bundle.getString("de.talnolor.ui.notification.screen.PushCenterMainScreen.action");
            // Clearing the arguments means a later attach finds none, so the same notification
            // request is not handled twice.
            setArguments(null);
            ConcurrencyUtils.runOnBackgroundThread(new NotificationRunnable(this, aboId, action));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        FragmentActivity activity = requireActivity();
        // Scoped to the activity, so other fragments that ask the same activity's provider get
        // this same view model.
        viewModel = new ViewModelProvider(activity).get(PushCenterViewModel.class);

        LiveData currentLiveData = viewModel.state;

        ChangeListener7 observer = new ChangeListener7(1, this);
        // Observers use this fragment as their lifecycle owner, so they stop receiving updates
        // once it is destroyed.
        currentLiveData.observe(this, observer);

        LiveData event = viewModel.events;

        EventKt.observeEvent(event, this, "", new ScreenEventObserver(this));
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.haf_screen_push_center_main, container, false);
        new TabbedViewPagerHelper(this).setup(R.id.tab_host_view_push_center, root,
                this.tabs);
        return root;
    }

    @Override
    public final void onStart() {
        super.onStart();

        Context context = requireContext();
        // Checked on every start, so the snackbar can reappear each time the screen returns while
        // the permission is still missing.
        if (!AppUtils.hasPermission(context, "android.permission.POST_NOTIFICATIONS")) {
            View contentView = getView();
            PushAboViews.showNotificationPermissionSnackbar(contentView);
        }
    }
}
