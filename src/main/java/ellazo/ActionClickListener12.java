/*
 * Routes one click to one of two actions, picked by mode: mode 0 opens a tariff link through a
 * TariffContentLinkClickListener, and every other mode shows the smart-location dialog for an
 * address row. target and data are cast to the types the chosen mode expects, so a mismatch fails
 * with a ClassCastException at click time.
 */
package ellazo;

import android.view.View;

import androidx.fragment.app.Fragment;

import de.talnolor.data.history.SmartLocation;
import de.talnolor.tariff.ExternalLink;
import de.talnolor.tariff.TariffListScreen;

public final class ActionClickListener12 implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object data;

    public ActionClickListener12(int mode, Object target, Object data) {
        this.mode = mode;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Object data = this.data;
        Object target = this.target;
        switch (mode) {
            case 0:
                TariffListScreen tariffListScreen = (TariffListScreen) target;
                ExternalLink link = (ExternalLink) data;
                // A new delegate is built for each click and handed the same view, so no state
                // carries over between clicks.
                new TariffContentLinkClickListener(tariffListScreen, link).onClick(view);
                return;
            default:
                // Every other mode is an address row, and the context comes from the
                // MyAddressesScreen reached through the holder's owner. The row opens the
                // address's editor.
                MyAddressesScreen.AddressAdapter.AddressViewHolder holder = (MyAddressesScreen.AddressAdapter.AddressViewHolder) target;
                SmartLocation smartLocation = (SmartLocation) data;
                Fragment screen = holder.owner.screen;
                int defaultState = MyAddressesScreen.DEFAULT_STATE;
                // requireContext throws if the fragment is not attached when the row is clicked.
                LocationFavoritesKt.showSmartLocationDialog(smartLocation, screen.requireContext());
                return;
        }
    }
}
