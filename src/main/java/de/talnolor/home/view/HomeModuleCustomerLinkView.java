/*
 * Home module that shows a customer link. It inflates its layout, and when the link view is
 * present it gives that view a click listener bound to this module.
 */
package de.talnolor.home.view;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import de.talnolor.android.R;

import ellazo.CustomerLinkClickListener;

public class HomeModuleCustomerLinkView extends HomeModuleView {
    public static final int defaultValue = 0;

    public HomeModuleCustomerLinkView(FragmentActivity activity) {
        super(activity, null, 0);
        inflateLayout(R.layout.haf_view_home_module_customerlink);
        View linkView = this.contentView.findViewById(R.id.home_module_customerlink_view);
        // If the layout has no link view, the module still shows, with nothing clickable.
        if (linkView != null) {
            linkView.setOnClickListener(new CustomerLinkClickListener(this));
        }
    }
}
