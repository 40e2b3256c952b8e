package ellazo

import android.view.ViewStub

/**
 * The tariff list's header for a tariff search: there is no subject to show above the list.
 */
class EmptyHeaderAdapter : TariffHeaderAdapter() {
    override fun inflateHeader(headerStub: ViewStub) {}
}
