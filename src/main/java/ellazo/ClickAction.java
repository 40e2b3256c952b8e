package ellazo;

import android.view.View;

import androidx.fragment.app.Fragment;

import de.talnolor.data.history.SmartLocationCandidate;

/**
 * The addresses screen's add button (kind 1, target the MyAddressesScreen).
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
        // Expects a MyAddressesScreen and opens the smart location dialog with an empty
        // candidate. Any other target type throws ClassCastException.
        Fragment screen = (MyAddressesScreen) this.target;
        SmartLocationCandidate smartLocationCandidate = SmartLocationCandidate.getEmpty();
        LocationFavoritesKt.showSmartLocationDialog(smartLocationCandidate, screen.requireContext());
    }
}
