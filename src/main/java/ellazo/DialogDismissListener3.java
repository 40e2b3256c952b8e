/*
 * Dialog click listener that dismisses the dialog for any button, whatever the which argument is.
 */
package ellazo;

import android.content.DialogInterface;

import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

public final class DialogDismissListener3 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int index = ConnectionDetailsScreen.accessIndex;
        dialogInterface.dismiss();
    }
}
