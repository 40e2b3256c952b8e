/*
 * A home-screen card that wraps a take-me-there view and, depending on a config flag, a location
 * search field. onClicked and onItemClicked only record the press for tracking. attachToLifecycle
 * wires the take-me-there view's listener, once per lifecycle owner. screenNavigator has to be
 * assigned before that call, since its current value is passed into the item listener then.
 */
package de.talnolor.home.view;

import de.talnolor.app.MainConfig;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import de.talnolor.android.R;
import de.talnolor.ui.takemethere.view.TakeMeThereView;

import androidx.lifecycle.LifecycleOwner;
import ellazo.Navigator;
import androidx.fragment.app.FragmentManager;
import de.talnolor.ui.history.listener.ConnectionTakeMeThereItemListener;
import ellazo.TakeMeSearchClickListener;
import ellazo.HomeModuleAttachable;
import ellazo.TakeMeThereClickForwarder;
import ellazo.TakeMeThereHelper;

public class HomeModuleTakeMeView extends HomeModuleView implements HomeModuleAttachable {

    public TakeMeThereView takeMeThereView;
    public LifecycleOwner moduleDataProvider;
    public Navigator screenNavigator;

    public HomeModuleTakeMeView(FragmentActivity context) {
        super(context, null, 0);
        inflateLayout(R.layout.haf_view_home_module_takeme);
        takeMeThereView = contentView.findViewById(R.id.home_module_takeme_view);

        // The search field is optional in the layout. When present, the flag (true when not
        // configured) decides whether it is shown with a click listener or removed with GONE.
        View searchButton = contentView.findViewById(R.id.input_target);
        if (searchButton != null) {
            if (MainConfig.instance.getBoolean("HOME_MODULE_TAKE_ME_SHOW_LOCATION_SEARCH", true)) {
                searchButton.setOnClickListener(new TakeMeSearchClickListener(1, this));
                searchButton.setVisibility(View.VISIBLE);
            } else {
                searchButton.setVisibility(View.GONE);
            }
        }
    }

    public final void onClicked() {
        trackPress();
    }

    public final void onItemClicked() {
        trackPress();
    }

    /**
     * With the home screen's view: a pressed location is planned to (from the current position) as the planner's
     * take-me-there bar does, a long-pressed one opens the favourite editor.
     */
    @Override
    public void attachToLifecycle(FragmentManager fragmentManager, LifecycleOwner lifecycleOwner) {
        // Attaching again with the same owner does nothing, so listeners are not rebuilt. A
        // different owner replaces them.
        if (moduleDataProvider == lifecycleOwner) {
            return;
        }
        moduleDataProvider = lifecycleOwner;
        // The navigator reference is passed by value here, so assigning a different navigator to
        // the field afterwards does not reach this listener until a new owner attaches.
        takeMeThereView.setListener(
                new TakeMeThereClickForwarder(this, new ConnectionTakeMeThereItemListener(getContext(), screenNavigator, lifecycleOwner, 1)),
                new TakeMeThereHelper(getContext()),
                "homescreen");
    }
}
