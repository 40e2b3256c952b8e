/*
 * Dialog button click listener that reads FavoriteLocationDialog.DEFAULT_FLAGS when clicked.
 */
package ellazo;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int flags = FavoriteLocationDialog.DEFAULT_FLAGS;
    }
}
