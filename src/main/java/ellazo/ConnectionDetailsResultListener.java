package ellazo;

import android.os.Bundle;

import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

/**
 * Bundle and key are ignored; any delivered result just refreshes the screen.
 */
public final class ConnectionDetailsResultListener implements ResultCallback {
   public final ConnectionDetailsScreen screen;

   public ConnectionDetailsResultListener(ConnectionDetailsScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onResult(Bundle bundle, String key) {
      this.screen.refreshUi();
   }
}
