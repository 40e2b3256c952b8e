/*
 * Tariff header adapter that always sets its header stub invisible.
 */
package ellazo

import android.view.ViewStub
import de.talnolor.utils.setVisible

class HiddenHeaderScreen : TariffHeaderAdapter() {
    override fun inflateHeader(headerStub: ViewStub) {
        headerStub.setVisible(false)
    }
}
