/*
 * Builds a node whose text is read and written only through two callbacks.
 */
package ellazo

import kotlin.Unit

class EditTextPreferenceItem(val title: String?, val textProvider: () -> CharSequence, val onTextChanged: (CharSequence) -> Unit) : NodeAdapter.Node(4) {
    object PreferenceItemFactory {
        @JvmStatic
        fun create(title: String, prefKey: String): EditTextPreferenceItem {
            // Both callbacks share prefKey, so edits are stored as strings under that key and read
            // back from it.
            return EditTextPreferenceItem(title, { SettingsHelper.getPref(prefKey) }, { SettingsHelper.setPref(prefKey, it.toString()) })
        }
    }
}
