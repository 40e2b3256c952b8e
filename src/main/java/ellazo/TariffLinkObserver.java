/*
 * Observes tariff list state. When the state carries an external link, it shows the link's text on
 * the button and sets a TariffContentLinkClickListener for that link.
 */
package ellazo;

import android.widget.Button;

import de.talnolor.app.MainConfig;
import de.talnolor.tariff.ExternalLink;
import de.talnolor.tariff.TariffList;
import de.talnolor.tariff.TariffListScreen;

public final class TariffLinkObserver implements dl4 {
    public final TariffListScreen owner;
    public final Button linkButton;

    public TariffLinkObserver(TariffListScreen owner, Button button) {
        this.owner = owner;
        this.linkButton = button;
    }

    @Override
    public final void onChanged(Object obj) {
        TariffList tariffScreenState = (TariffList) obj;
        MainConfig.TariffListMode tariffListMode = TariffListScreen.listMode;
        TariffListScreen owner = this.owner;
        // A null state, or a state without a link, leaves the button's text and listener as they
        // were, so an earlier link stays in place.
        if (tariffScreenState == null) {
            return;
        }
        ExternalLink externalLink = tariffScreenState.getExternalLink();
        if (externalLink != null) {
            this.linkButton.setText(externalLink.getText());
            this.linkButton.setOnClickListener(new TariffContentLinkClickListener(owner, externalLink));
        }
    }
}
