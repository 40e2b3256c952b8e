/*
 * Home module that shows a ticket overview fragment which is found by class name at run time. This
 * way the ticket library is needed only when bind runs. If that class cannot be loaded, built or
 * committed, the exception is caught and the container stays empty.
 */
package de.talnolor.home.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import de.talnolor.android.R;

import ellazo.FragmentHostModule;
import androidx.lifecycle.LifecycleOwner;

public class HomeModuleEosTicketsView extends HomeModuleView implements FragmentHostModule {

    public HomeModuleEosTicketsView(FragmentActivity activity) {
        super(activity, null, 0);
        inflateLayout(R.layout.haf_view_home_module_eos_tickets);
    }

    @Override
    public final void bind(FragmentManager fragmentManager, LifecycleOwner lifecycleOwner) {
        try {
            Class<?> cls = Class.forName("de.eosuptrade.mticket.overview.TICKeosOverviewListFragment");
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The class needs a public no-argument constructor, and its instance is cast to an
            // AndroidX Fragment. A different type fails the cast and is caught below.
            transaction.replace(R.id.home_module_eos_tickets_fragment, (Fragment) cls.getConstructor().newInstance());
            transaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
