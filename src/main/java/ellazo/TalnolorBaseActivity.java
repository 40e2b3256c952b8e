package ellazo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import de.talnolor.android.R;
import de.talnolor.android.UniversalLinkActivityHandler;
import de.talnolor.android.UriRequestHandler;
import de.talnolor.app.AppSettingsHolder;
import de.talnolor.app.menu.MainNavigationHandler;
import de.talnolor.app.menu.NavigationAction;
import de.talnolor.app.menu.NavigationActionProvider;
import de.talnolor.app.menu.NavigationDrawerManager;
import de.talnolor.app.menu.SideDrawerMenuProvider;
import de.talnolor.app.menu.TalnolorBottomNavigationProvider;
import de.talnolor.app.menu.navigationactions.Home;
import de.talnolor.app.menu.navigationactions.StationTable;
import de.talnolor.utils.IconPickerProvider;
import de.talnolor.utils.LocationSearchProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

/**
 * Base of the main activity: the screen navigation in the fragment container, the bottom bar and
 * the side drawer. Intents are handled once the app has started; until then they are kept.
 */
public class TalnolorBaseActivity extends AppCompatActivity implements FragmentStackHost, PendingActionHost.Callback {

    public boolean resumed;
    /** Set once the intent of this activity has been handled. */
    public boolean intentHandled;
    public final AtomicBoolean appStarted = new AtomicBoolean(false);
    /** Back presses are ignored until the start-up has finished. */
    public boolean backPressEnabled;
    public boolean pendingRefresh;
    public Toast exitToast;

    public FragmentStackController talnolorViewNavigation;
    public final Navigation navigation = new Navigation();
    public NavigationDrawerManager drawerManager;
    public TalnolorBottomNavigationProvider bottomMenuProvider;
    public ActivityResultLauncher<String[]> permissionLauncher;
    /** App-start tasks, run once the start-up has finished. */
    public PendingActionHost pendingActions;
    private ScreenProvider<?>[] registeredProviders;

    /**
     * The stack that shows when no other is asked for, and that back leads to: the one chosen in
     * the settings' "open with" row, else Home.
     */
    public static NavigationStackScreen getDefaultNavigationStack() {
        NavigationAction action = NavigationActionProvider.getAction(AppSettingsHolder.getInstance().appSettingsStorage.get("mainStack"));
        return action instanceof NavigationStackScreen ? (NavigationStackScreen) action : Home.INSTANCE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity_main);
        NoOpCallback noOpCallback = new NoOpCallback(this);
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), noOpCallback);

        View container = findViewById(R.id.start_fragment_container);
        HashMap<Navigator.Container, ContainerConfig> containers = new HashMap<>();
        containers.put(Navigator.Container.MAIN, new ContainerConfig(R.id.start_fragment_container, container));
        pendingActions = new PendingActionHost(this, this);
        talnolorViewNavigation = new FragmentStackController(this, containers, new ArrayList<>(),
                Collections.emptyList(), builder -> Unit.INSTANCE);
        // The favourite editors' location search and icon picker work on this activity's navigation.
        for (ScreenProvider<?> provider : registeredProviders = new ScreenProvider<?>[] {
                new LocationSearchProvider(talnolorViewNavigation, this), new IconPickerProvider(talnolorViewNavigation, this) }) {
            ProviderRegistry.INSTANCE.getProviders().put(provider.getKey(), provider);
        }

        if (isNavigationMenuEnabled()) {
            bottomMenuProvider = new TalnolorBottomNavigationProvider();
            View bottomBar = bottomMenuProvider.getNavigationMenu(this, null);
            if (bottomBar != null) {
                ((ViewGroup) findViewById(R.id.main_container)).addView(bottomBar);
            }
        }

        // The rest of the start runs once this activity's creation is through.
        new Handler(Looper.getMainLooper()).post(() -> {
            appStarted.set(true);
            finishStartup(noOpCallback);
        });
    }

    /**
     * Tail of the start-up: back presses, drawer, the intent, and the default stack for the stacks that are still
     * unset.
     */
    public void finishStartup(NoOpCallback noOpCallback) {
        TalnolorBaseActivity talnolorBaseActivity = noOpCallback.this$0;
        // Back presses are allowed again before the rest of the setup runs.
        talnolorBaseActivity.backPressEnabled = true;
        talnolorBaseActivity.setupDrawerLayout();
        // intentHandled is only ever set to true here, never reset.
        if (talnolorBaseActivity.handleIntent()) {
            talnolorBaseActivity.intentHandled = true;
        }
        if (navigation.initialAction != null) {
            navigation.initialAction.execute(this, talnolorViewNavigation);
        }
        // Stacks already set are kept; the default stack fills only the null ones.
        if (talnolorBaseActivity.talnolorViewNavigation.getPendingStack() == null) {
            FragmentStackController fragmentStackController = talnolorBaseActivity.talnolorViewNavigation;
            fragmentStackController.setPendingStack(TalnolorBaseActivity.getDefaultNavigationStack());
        }
        if (talnolorBaseActivity.talnolorViewNavigation.getCurrentStack() == null) {
            FragmentStackController fragmentStackController2 = talnolorBaseActivity.talnolorViewNavigation;
            fragmentStackController2.selectStack(TalnolorBaseActivity.getDefaultNavigationStack());
        }
        talnolorBaseActivity.getWindow().getDecorView().setBackgroundResource(R.drawable.haf_background_window);
        // the start's request resets, the tracking consent (asked once), then the tutorial, then what's new,
        // the stored tickets' sync with the sales platform, the news feeds' update (which shows an
        // unread item of an auto-display channel) and the network maps' update from the network map server;
        // the notifications' standard channel is made at each start
        pendingActions.add(new AppStartInitializer());
        pendingActions.add(new AlertsChannelCreator());
        pendingActions.add(new TrackingOptInHandler());
        pendingActions.add(new TutorialTask(false));
        pendingActions.add(new WhatsNewTask(false));
        pendingActions.add(new EntitlementSynchronizationTask());
        pendingActions.add(new RssSyncTask());
        pendingActions.add(new NetworkMapManagerTask());
        pendingActions.runPending();
        // the launcher's dynamic shortcuts follow the configuration and the stored shortcut candidates
        new ShortcutUpdateTask(this, new HistoryHelper(this).shortcutRepository).execute();
    }

    /**
     * Handles this activity's intent: a viewed link goes to its {@link UriRequestHandler}, a shortcut's
     * request to the planner or the station board;
     * {@link MainNavigationHandler#ACTION_SHOW_STACK} shows the stack or runs the action that
     * {@link MainNavigationHandler#EXTRA_STACK} names.
     *
     * @return whether the intent was handled
     */
    public boolean handleIntent() {
        Intent intent = getIntent();
        Uri link = intent == null ? null : intent.getData();
        if (link != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            // a link: the app's own scheme by its host, a web link by its context parameter
            UriRequestHandler handler = getString(R.string.haf_inter_app_scheme).equals(link.getScheme())
                    ? new JourneyProductsUriHandler(this, talnolorViewNavigation, link)
                    : new UniversalLinkActivityHandler(this, talnolorViewNavigation, link);
            return handler.isSupported();
        }
        String sid = intent == null ? null : intent.getStringExtra(de.talnolor.data.PushAbo.INTENT_EXTRA_SID);
        if (sid != null && intent.getAction() != null && intent.getAction().startsWith("de.talnolor.notification.NotificationAction.")) {
            // a push notification's tap: the push center opens what its action names for the message's subscription
            Bundle arguments = new Bundle();
            arguments.putString("de.talnolor.ui.notification.screen.PushCenterMainScreen.aboId", sid);
            arguments.putString("de.talnolor.ui.notification.screen.PushCenterMainScreen.action", intent.getAction());
            PushCenterMainScreen center = new PushCenterMainScreen();
            center.setArguments(arguments);
            talnolorViewNavigation.navigateTo(center, de.talnolor.app.menu.navigationactions.Push.INSTANCE, 7);
            return true;
        }
        String requestData = intent == null ? null : intent.getStringExtra("de.talnolor.android.requestdata");
        if (requestData != null) {
            // a launcher shortcut or a widget (ShortcutIntentBuilder): its request, from now when it asks for the
            // time of the start, searched at once when it asks for the search
            TalnolorRequest request = TalnolorRequest.deserialize(requestData);
            if (intent.getBooleanExtra("de.talnolor.android.time", false)) {
                request.setDate(null);
            }
            boolean search = intent.getBooleanExtra("de.talnolor.android.search", false);
            if (request instanceof RequestParams2) {
                PlannerView.PlannerLauncher launcher = new PlannerView.PlannerLauncher();
                launcher.setRequestParams((RequestParams2) request);
                launcher.getConfiguration().setAutoStartSearch(search);
                launcher.openPlanner(talnolorViewNavigation, true);
            } else {
                talnolorViewNavigation.selectStack(StationTable.INSTANCE);
                AppServices.Companion.getInstance().stationTableRequester(this, talnolorViewNavigation).request((RequestParams) request, search, false, true);
            }
            return true;
        }
        if (intent == null || !MainNavigationHandler.ACTION_SHOW_STACK.equals(intent.getAction())) {
            return false;
        }
        NavigationAction action = NavigationActionProvider.getAction(intent.getStringExtra(MainNavigationHandler.EXTRA_STACK));
        if (action instanceof NavigationStackScreen) {
            talnolorViewNavigation.selectStack((NavigationStackScreen) action);
            return true;
        } else if (action != null) {
            action.execute(this, talnolorViewNavigation);
            return true;
        }
        return false;
    }

    @Override
    public FragmentStackController getStackController() {
        return talnolorViewNavigation;
    }

    public boolean isNavigationMenuEnabled() {
        return true;
    }

    public boolean isNavigationDrawerEnabled() {
        return true;
    }

    /**
     * Puts the side drawer into the layout; without it, no drawer is shown.
     */
    public void setupDrawerLayout() {
        if (drawerManager == null && isNavigationDrawerEnabled()) {
            drawerManager = new NavigationDrawerManager(this, talnolorViewNavigation, new SideDrawerMenuProvider());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return (drawerManager != null && drawerManager.onOptionsItemSelected(item)) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (backPressEnabled) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (registeredProviders != null) {
            for (ScreenProvider<?> provider : registeredProviders) {
                if (ProviderRegistry.INSTANCE.getProviders().get(provider.getKey()) == provider) {
                    ProviderRegistry.INSTANCE.getProviders().remove(provider.getKey());
                }
            }
        }
        super.onDestroy();
    }

    /**
     * Where the navigation starts: an action run instead of the default stack.
     */
    public static final class Navigation {
        public NavigationAction initialAction;
    }

    /**
     * The result of the permission requests started from the navigation; the requesting screen
     * reads the permissions itself.
     */
    public static final class NoOpCallback implements ActivityResultCallback<Map<String, Boolean>> {
        public final TalnolorBaseActivity this$0;

        public NoOpCallback(TalnolorBaseActivity activity) {
            this.this$0 = activity;
        }

        @Override
        public void onActivityResult(Map<String, Boolean> result) {
        }
    }
}
