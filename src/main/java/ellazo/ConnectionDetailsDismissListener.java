/*
 * Closes the dialog when its button is pressed, whichever button index is given.
 */
package ellazo;

import android.content.DialogInterface;

public final class ConnectionDetailsDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
