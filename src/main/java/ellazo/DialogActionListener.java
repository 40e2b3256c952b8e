/*
 * Dialog button handler whose action is fixed at construction; every action value ends by
 * dismissing the dialog, and the index of the pressed button is never read.
 */
package ellazo;

import android.content.DialogInterface;

import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final int action;

    public DialogActionListener(int i) {
        this.action = i;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                dialog.dismiss();
                return;
            default:
                int i = ConnectionDetailsScreen.accessIndex;
                dialog.dismiss();
        }
    }
}
