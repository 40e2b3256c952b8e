package ellazo

import androidx.fragment.app.Fragment

object OpenIdDialogLoader : () -> Fragment? {
    // The login dialog class is looked up by its name
    override fun invoke(): Fragment? {
        // Returns null when the loaded class is not a Fragment; a missing class throws instead.
        val dialog = Class.forName("de.talnolor.openid.OpenIdLoginDialog").newInstance()
        return dialog as? Fragment
    }
}
