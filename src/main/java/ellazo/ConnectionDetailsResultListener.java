/*
 * Fragment result listener that ignores both the request key and the bundle and asks the held
 * ConnectionDetailsScreen to refresh its UI on every result it receives.
 */
package ellazo;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

public final class ConnectionDetailsResultListener implements FragmentResultListener {
   public final ConnectionDetailsScreen screen;

   public ConnectionDetailsResultListener(ConnectionDetailsScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onFragmentResult(String key, Bundle bundle) {
      this.screen.refreshUi();
   }
}
