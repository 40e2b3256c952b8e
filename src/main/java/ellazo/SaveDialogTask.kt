package ellazo

import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen
import de.talnolor.utils.runOnUiThread

/**
 * Save button of the connection details with `STORED_CONNECTIONS_SHOW_DIALOG`: a dialog asks
 * whether the connection's start and destination become favourites and whether a reminder is
 * set, then the connection is stored with those choices (`storeConnection`).
 */
class SaveDialogTask(private val listener: ConnectionDetailsScreen.SaveClickListener, connection: Connection) : Runnable {
    override fun run() {
        runOnUiThread {
            val screen = listener.screen
            val context = screen.context ?: return@runOnUiThread
            val checked = booleanArrayOf(false, false)
            AlertDialog.Builder(context)
                .setTitle(R.string.haf_store_connection_title)
                .setMultiChoiceItems(
                    arrayOf(context.getString(R.string.haf_store_connection_favorites), context.getString(R.string.haf_store_connection_remind)),
                    checked
                ) { _, which, isChecked -> checked[which] = isChecked }
                .setPositiveButton(R.string.haf_favorite_save) { _, _ -> screen.storeConnection(checked[0], checked[1]) }
                .setNegativeButton(R.string.haf_cancel, null)
                .show()
        }
    }
}
