/*
 * Click listener that dismisses whichever dialog it is attached to, no matter which button was
 * pressed.
 */
package ellazo;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
