/*
 * Click listener that opens the stored tariff link. On each click it builds a new
 * ExternalLinkClickListener from the owner screen's activity and its navigation, and reports the
 * selection with the tag tariffcontent-pressed.
 */
package ellazo;

import android.view.View;

import de.talnolor.tariff.ExternalLink;
import de.talnolor.tariff.ExternalLinkClickListener;
import de.talnolor.tariff.TariffListScreen;

public final class TariffContentLinkClickListener implements View.OnClickListener {
    public final TariffListScreen owner;
    public final ExternalLink link;

    public TariffContentLinkClickListener(TariffListScreen owner, ExternalLink link) {
        this.owner = owner;
        this.link = link;
    }

    @Override
    public final void onClick(View v) {
        new ExternalLinkClickListener(owner.requireActivity(), TalnolorUtilsKt.provideTalnolorViewNavigation(owner))
                .onLinkSelected(link, "tariffcontent-pressed");
    }
}
