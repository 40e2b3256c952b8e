/*
 * Horizontal banner that shows the current navigation instruction, with a stop button.
 * bindNavigation registers a listener on a NavigationState once and, if navigation is running,
 * fills in the instruction and derives visibility from the current screen. The banner is visible
 * only when the screen requested it, the navigation mode config is 2, a state is bound and it is
 * navigating; the result is applied on the main thread. Tapping the text opens a
 * NavigationMapScreen through the navigator, and the stop button asks for confirmation before
 * stopping the bound state. navigator is used without a null check in bindNavigation, so it must
 * be set before binding a running navigation.
 */
package de.talnolor.navigation.view;

import de.talnolor.app.MainConfig;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import de.talnolor.android.R;
import de.talnolor.map.screen.MapScreen;
import de.talnolor.tracking.Webbug;
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

import ellazo.BannerVisibilityRunnable;
import ellazo.BaseFragment;
import ellazo.NavigationBannerHelper;
import ellazo.Connection;
import ellazo.NavigationEvent;
import ellazo.NavigationListener;
import ellazo.NavigationMapScreen;
import ellazo.NavigationState;
import ellazo.NavigationUtils;
import ellazo.Navigator;
import ellazo.SimpleNavigationManager;

public class NavigationBannerView extends LinearLayout implements NavigationBannerHelper.Banner {

    public static final int DEFAULT_VALUE = 0;

    public TextView instructionView;

    public Navigator navigator;
    public NavigationState navigationState;
    public BannerNavigationListener navigationUpdateListener;
    /**
     * Remembers the visibility last requested by the screen, so the listener can reapply it when
     * navigation events arrive.
     */
    public boolean navigationActivated = true;
    /**
     * Read once at construction; later changes to the config are not picked up.
     */
    public boolean navigationEnabled;

    public NavigationBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);

        navigationEnabled = MainConfig.instance.getNavigationMode() == 2;

        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_navigation_banner, this);
        instructionView = (TextView) findViewById(R.id.text_instruction);
        // Each view is looked up by ID, and a click listener is attached only if the layout
        // contains it.
        if (instructionView != null) {
            instructionView.setOnClickListener(new InstructionClickListener());
        }
        View stopButton = findViewById(R.id.button_stop_navigation);
        if (stopButton != null) {
            stopButton.setOnClickListener(new StopClickListener());
        }
    }

    public final void bindNavigation(@NonNull NavigationState navigation) {
        navigationState = navigation;

        // The listener is created and registered only on the first bind and keeps the state passed
        // then; later binds change navigationState but add no listener.
        if (navigationUpdateListener == null) {
            navigationUpdateListener = new BannerNavigationListener(navigation);
            navigation.addListener(navigationUpdateListener);
        }

        if (navigation.navigating) {
            // Fills the instruction immediately rather than waiting for the next step change; the
            // cast requires the bound state to be a SimpleNavigationManager.
            navigationUpdateListener.onSectionStepChanged(((SimpleNavigationManager) this.navigationState).getSectionIndex(), ((SimpleNavigationManager) this.navigationState).getStepCount());
            BaseFragment fragment = navigator.getCurrentScreen();
            setNavigationActivated(fragment != null && fragment.supportsNavigationBanner());
        } else {
            setNavigationActivated(false);
        }
    }

    public final void postNavigationActivated(final boolean activated) {
        new Handler(Looper.getMainLooper()).post(new BannerVisibilityRunnable(this, activated));
    }

    public void setNavigationActivated(final boolean activated) {
        navigationActivated = activated;
        // Example: activated true, mode 2 and a bound state that is not navigating post false,
        // while navigationActivated keeps true, so a later event can show the banner again.
        postNavigationActivated(activated && navigationEnabled && navigationState != null && navigationState.navigating);
    }

    public final class InstructionClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            Webbug.trackEvent("navigation-banner-pressed");
            if (navigator != null) {
                BaseFragment fragment = navigator.getCurrentScreen();
                boolean hideStartStopButton = false;
                // Compares by reference; the result goes into ARG_DETAILS_ACTION_AS_BACK, while
                // ARG_HIDE_START_STOP_BUTTON is always put as false.
                if (fragment instanceof ConnectionDetailsScreen && navigationState != null) {
                    hideStartStopButton = ((ConnectionDetailsScreen) fragment).currentConnection() == navigationState.connection;
                }

                NavigationMapScreen nextScreen = new NavigationMapScreen();
                Bundle args = MapScreen.ScreenArgs.buildArgsDefault("default", null, 30);
                args.putBoolean("de.talnolor.navigation.map.ARG_HIDE_START_STOP_BUTTON", false);
                args.putBoolean("de.talnolor.navigation.map.ARG_DETAILS_ACTION_AS_BACK", hideStartStopButton);
                args.putString("de.talnolor.map.ARG_VIEWMODEL_SCOPE", "NavigationMapScreenScope");
                nextScreen.setArguments(args);

                navigator.navigateTo(
                        nextScreen,
                        7
                );
            }
        }
    }

    public final class StopClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View view) {
            NavigationUtils.showStopDialog(getContext(), false, new NavigationUtils.StopConfirmCallback() {
                @Override
                public final void onCancel() {
                    // do nothing (stay navigating)
                }

                @Override
                public final void onConfirm() {
                    Webbug.trackEvent("navigation-stopped");

                    // Stops only when a state has been bound; before any bindNavigation the
                    // confirmation does nothing further.
                    NavigationState state = navigationState;
                    if (state != null) {
                        state.stop(true);
                    }
                }
            });
        }
    }

    public final class BannerNavigationListener implements NavigationListener {

        public final NavigationState navigation;

        public BannerNavigationListener(NavigationState navigation) {
            this.navigation = navigation;
        }

        @Override
        public final boolean onNavigationEvent(NavigationEvent event) {
            // Ordinals 0 and 18 reapply the last requested visibility against the current state; 3
            // and 17 hide the banner without changing navigationActivated, so a later
            // reapplication can show it again; all other events are ignored.
            switch (event.ordinal()) {
                case 0:
                case 18:
                    setNavigationActivated(navigationActivated);
                    break;
                case 3:
                case 17:
                    postNavigationActivated(false);
                    break;
                default:
                    break;
            }
            return true;
        }

        @Override
        public final void onEditableNavigationProperty(int key, int value) {
        }

        @Override
        public final void onSectionStepChanged(int sectionIndex, int sectionStep) {
            // update instruction banner
            Connection connection = navigation.connection;
            // Uses the state this listener was created with, not the current navigationState.
            String instruction = NavigationUtils.getInstructionText(getContext(), connection, sectionIndex,
                    sectionStep);
            instructionView.setText(instruction);
        }
    }
}
