package ellazo

import android.view.ViewStub
import de.talnolor.utils.ViewUtils

class HiddenHeaderScreen : TrustManagerBase() {
    /**
     * This screen shows no header, so the stub is only set invisible.
     */
    override fun hideHeader(headerStub: ViewStub) {
        ViewUtils.setVisible(headerStub, false)
    }
}
