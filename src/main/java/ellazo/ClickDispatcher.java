/*
 * Sends clicks to one of two handlers, chosen by an action code fixed at construction.
 */
package ellazo;

import android.view.View;

import com.siemens.sdk.flow.loyalty.presentation.vouchers.details.LoyaltyVoucherDetailsFragment;

import de.talnolor.ui.draganddrop.view.DragAndDropHistoryItemView;

public final class ClickDispatcher implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickDispatcher(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Object obj = this.target;
        // Action 0 casts the target to the voucher details fragment and passes the click to its
        // onCloseDialogClick. Any other action treats the target as a history item view and calls
        // toggleFavorite on that view's location with false.
        switch (i) {
            case 0:
                LoyaltyVoucherDetailsFragment.onCloseDialogClick((LoyaltyVoucherDetailsFragment) obj, view);
                return;
            default:
                LocationFavoritesKt.toggleFavorite(view, ((DragAndDropHistoryItemView) obj).smartLocation.getLocation(), false);
                return;
        }
    }
}
