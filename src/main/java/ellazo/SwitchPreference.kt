/*
 * Settings list node of type 3 for a titled switch. It reads its state through getState and passes
 * each change to changeListener. Factory binds both to a single preference key.
 */
package ellazo

import android.content.Context
import android.widget.Toast
import de.talnolor.android.R
import de.talnolor.utils.showToast
import kotlin.Unit

class SwitchPreference(
    val title: String,
    val getState: () -> Boolean,
    onChange: (Boolean) -> Unit
) : NodeAdapter.Node(3) {
    val changeListener: (Boolean) -> Unit = onChange

    object Factory {
        fun create(context: Context, title: String, prefKey: String): SwitchPreference =
            SwitchPreference(title, getState = {
                SettingsHelper.isPrefEnabled(prefKey)
            }) { newState ->
                SettingsHelper.setPref(prefKey, if (newState) "1" else "0")
                // After "1" or "0" is written under the key, a long toast shows the restart notice
                // string.
                showToast(
                    context,
                    R.string.haf_debug_changes_need_restart,
                    Toast.LENGTH_LONG
                )
            }
    }

}
