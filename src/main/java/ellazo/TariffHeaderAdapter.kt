package ellazo

import android.view.ViewStub

/**
 * Header above the tariff list: it inflates its own layout into the screen's header stub; refresh shows the header's
 * subject anew.
 */
abstract class TariffHeaderAdapter {
    abstract fun inflateHeader(headerStub: ViewStub)

    open fun refresh() {}
}
