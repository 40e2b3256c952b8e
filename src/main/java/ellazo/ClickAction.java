package ellazo;

import android.view.View;

import androidx.fragment.app.Fragment;

import de.talnolor.data.history.SmartLocationCandidate;

/**
 * Serves two click targets; kind decides how target is cast.
 */
public final class ClickAction implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ExposedDropdownMenuDelegate delegate = (ExposedDropdownMenuDelegate) this.target;
                delegate.toggleDropdown();
                break;
            // Any kind other than 0 expects a MyAddressesScreen and opens the smart location
            // dialog with an empty candidate. Any other target type throws ClassCastException.
            default:
                Fragment screen = (MyAddressesScreen) this.target;
                SmartLocationCandidate smartLocationCandidate = SmartLocationCandidate.getEmpty();
                LocationFavoritesKt.showSmartLocationDialog(smartLocationCandidate, screen.requireContext());
        }
    }
}
