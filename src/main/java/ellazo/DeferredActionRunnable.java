/*
 * Deferred task whose kind selects one of two jobs over loosely typed fields. Kind 0 looks up the
 * push subscription of a connection and, if one exists, removes it through a new PushSync, with
 * the progress dialog's cancel hooked to that sync. Any other kind binds a settings item to its
 * button.
 */
package ellazo;

import android.app.ProgressDialog;
import android.view.KeyEvent;

import de.talnolor.data.ConnectionPushAbo;
import de.talnolor.data.push.PushRepository;
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;
import de.talnolor.ui.view.SettingsButton;
import haf.PushSync;

public final class DeferredActionRunnable implements Runnable {
	public final KeyEvent.Callback callback;

	public final Object button;

	public final BaseFragment presenter;

	public final int kind;

	public DeferredActionRunnable(BaseFragment presenter, Object button, KeyEvent.Callback callback, int kind) {
		this.kind = kind;
		this.presenter = presenter;
		this.button = button;
		this.callback = callback;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0:
				ConnectionDetailsScreen screen = (ConnectionDetailsScreen) presenter;
				Connection connection = (Connection) button;
				ProgressDialog progressDialog = (ProgressDialog) callback;
				ConnectionPushAbo abo = PushRepository.getInstance().getAboForConnection(connection);

				// With no subscription there is nothing to remove, and the progress dialog is left
				// untouched.
				if (abo == null) {
					return;
				}

				PushSync pushSync = new PushSync(screen.requireContext(), screen);

				// The cancel listener is attached before removeAbo starts, so a cancel during the
				// request already reaches the sync.
				progressDialog.setOnCancelListener(new PushSyncCancelListener(pushSync));

				pushSync.removeAbo(abo.getId(), new RemoveAboCallback(screen, progressDialog, abo));

				break;

			default:
				SettingsFragment.SettingsItem item = (SettingsFragment.SettingsItem) button;
				SettingsButton btn = (SettingsButton) callback;

				SettingsFragment.bindItem(item, btn);
		}
	}
}
