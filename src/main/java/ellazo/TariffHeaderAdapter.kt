package ellazo

import android.view.ViewStub

/**
 * The header above the tariff list: it inflates its own layout into the screen's header stub
 * (the code also calls it BaseHeader and TrustManagerBase); refresh shows the header's subject anew.
 */
abstract class TariffHeaderAdapter {
    abstract fun inflateHeader(headerStub: ViewStub)

    open fun refresh() {}
}
