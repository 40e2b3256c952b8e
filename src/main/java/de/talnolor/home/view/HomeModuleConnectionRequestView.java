/*
 * Home module that hosts a connection request screen fragment inside its own layout. The
 * constructor inflates the layout and creates the screen at once. bind later places that fragment
 * in the module's container through the given fragment manager.
 */
package de.talnolor.home.view;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.ui.planner.screen.ConnectionRequestScreen;

import ellazo.FragmentHostModule;
import androidx.lifecycle.LifecycleOwner;

public class HomeModuleConnectionRequestView extends HomeModuleView implements FragmentHostModule {
  public ConnectionRequestScreen connectionRequestScreen;

  public HomeModuleConnectionRequestView(FragmentActivity activity) {
    super(activity, null, 0);
    inflateLayout(R.layout.haf_view_home_module_connectionrequest);
    ConnectionRequestScreen newInstance = ConnectionRequestScreen.newInstance(MainConfig.LocationStartMode.MANUAL_ONLY, true, false);
    connectionRequestScreen = newInstance;
    newInstance.disableTrm();
  }

  @Override
  public final void bind(FragmentManager fragmentManager, LifecycleOwner lifecycleOwner) {
    ConnectionRequestScreen screen = connectionRequestScreen;
    // Without the inflated content there is no container for the fragment, so bind does nothing.
    if (screen == null || this.contentView == null) {
      return;
    }
    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
    // The transaction is kept off the back stack, so Back does not pull the screen out of the
    // module.
    transaction.disallowAddToBackStack();
    transaction.replace(R.id.home_module_connectionrequest_fragment, screen);
    // The commit is allowed after state is saved, and the pending transactions run at once so that
    // the fragment is in place when bind returns.
    transaction.commitAllowingStateLoss();
    fragmentManager.executePendingTransactions();
  }
}
