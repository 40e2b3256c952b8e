/*
 * Stores a new URL under a fixed preference key, then runs the callback if one was given.
 */
package ellazo

import kotlin.Unit

class HciUrlOverrideAction(private val callback: (() -> Unit)?) : (String) -> Unit {
    private val urlOverrideKey = "hci_url_override_url"

    override fun invoke(newUrl: String) {
        SettingsHelper.setPref(urlOverrideKey, newUrl)
        callback?.invoke()
    }
}
