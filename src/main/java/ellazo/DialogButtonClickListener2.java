/*
 * Dialog button listener that trims the current route of the holder fragment's navigator when a
 * button is clicked.
 */
package ellazo;

import android.content.DialogInterface;

public final class DialogButtonClickListener2 implements DialogInterface.OnClickListener {

    public final EmergencyContactEditFragment.Holder holder;

    public DialogButtonClickListener2(EmergencyContactEditFragment.Holder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int flags = EmergencyContactEditFragment.NO_FLAGS;
        // The which argument is never read, so every button triggers the same route trim.
        TalnolorUtilsKt.getNavigator(this.holder.fragment).trimRoute();
    }
}
