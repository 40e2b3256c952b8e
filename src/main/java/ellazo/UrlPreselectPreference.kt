package ellazo

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * The debug settings' choice of a configured journey-planner server: its button lists the server
 * names of [entries] (name to address); the chosen address becomes the override address
 * (hci_url_override_url), and [listener] is told.
 */
class UrlPreselectPreference(
    title: String,
    val entries: Map<String, String>,
    private val listener: PreselectListener
) : ButtonNode(title) {

    override fun onClick(view: View) {
        val names = entries.keys.toTypedArray()
        AlertDialog.Builder(view.context)
            .setTitle(title)
            .setItems(names) { _, which ->
                SettingsHelper.setPref("hci_url_override_url", entries.getValue(names[which]))
                listener.onPreselected()
            }
            .show()
    }
}
