package ellazo

import android.content.DialogInterface
import de.talnolor.app.AppSettingsHolder

/**
 * Choice of the settings' "open with" row: stores the chosen stack's tag as the app's start
 * stack ("mainStack" in the app settings), closes the dialog and refreshes the row.
 */
class MainStackListener(
    private val item: SettingsFragment.MainStackItem,
    private val clickContext: SettingsDialogCallback
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        AppSettingsHolder.getInstance().appSettingsStorage.put("mainStack", item.stackActions[which].getTag())
        dialog.dismiss()
        clickContext.refreshOnUiThread()
    }
}
