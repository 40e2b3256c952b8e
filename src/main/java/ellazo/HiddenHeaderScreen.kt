package ellazo

import android.view.ViewStub
import de.talnolor.utils.setVisible

class HiddenHeaderScreen : TrustManagerBase() {
    /**
     * This screen shows no header, so the stub is only set invisible.
     */
    override fun hideHeader(headerStub: ViewStub) {
        headerStub.setVisible(false)
    }
}
