package de.talnolor.home.view;

import de.talnolor.app.MainConfig;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import de.talnolor.android.R;
import de.talnolor.ui.takemethere.view.TakeMeThereView;

import androidx.lifecycle.LifecycleOwner;
import ellazo.Navigator;
import ellazo.TakeMeSearchClickListener;

/**
 * Home-screen card wrapping a take-me-there view, with an optional target search field.
 */
public class HomeModuleTakeMeView extends HomeModuleView {

    public TakeMeThereView takeMeThereView;
    public LifecycleOwner moduleDataProvider;
    public Navigator screenNavigator;

    public HomeModuleTakeMeView(FragmentActivity context) {
        super(context, null, 0);
        inflateLayout(R.layout.haf_view_home_module_takeme);
        takeMeThereView = contentView.findViewById(R.id.home_module_takeme_view);

        View searchButton = contentView.findViewById(R.id.input_target);
        if (searchButton != null) {
            // Defaults to true; when disabled the field is hidden and no click listener is
            // attached.
            if (MainConfig.instance.getBoolean("HOME_MODULE_TAKE_ME_SHOW_LOCATION_SEARCH", true)) {
                searchButton.setOnClickListener(new TakeMeSearchClickListener(1, this));
                searchButton.setVisibility(View.VISIBLE);
            } else {
                searchButton.setVisibility(View.GONE);
            }
        }
    }
}
