/*
 * A dialog button listener that dismisses the dialog whichever button was pressed; the which
 * argument is ignored.
 */
package ellazo;

import android.content.DialogInterface;

import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = ConnectionDetailsScreen.accessIndex;
        dialog.dismiss();
    }
}
