package ellazo

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import de.talnolor.android.R
import de.talnolor.utils.StringUtils

/**
 * Navigation helpers: whether a connection can be navigated, and the dialog that confirms stopping a running
 * navigation.
 */
object NavigationUtils {
    /**
     * The instruction for a navigation step (the notification's and banner's text): the step's
     * instruction from the section's walk directions, else the section's header text, else its name.
     */
    @JvmStatic
    fun getInstructionText(context: Context, connection: Connection, sectionIndex: Int, sectionStep: Int): String? {
        val section = connection.getSection(sectionIndex)
        return section.gisData?.navigationElements?.getOrNull(sectionStep)?.instruction
            ?: StringUtils.getConSectionHeaderText(context, section)
            ?: StringUtils.getConSectionName(section).get(context).toString()
    }


    /**
     * Opens the screen that [screenId] names (R.id.screen_networkplan_overview: one network map) with
     * [args] over [fragment]; without [keepPending] the current stack's pending changes are dropped
     * first. Other ids open nothing.
     */
    @JvmStatic
    fun goTo(fragment: BaseFragment, screenId: Int, args: Bundle, keepPending: Boolean) {
        val screen = when (screenId) {
            R.id.screen_networkplan_overview -> NetworkMapScreen()
            else -> return
        }
        screen.arguments = args
        fragment.navigator.navigateTo(screen, if (keepPending) 7 else 12)
    }

    interface StopConfirmCallback {
        fun onConfirm()

        fun onCancel()
    }

    /**
     * A connection has a navigation target when it has sections and an arrival stop to lead to.
     */
    @JvmStatic
    fun hasNavigationTarget(connection: Connection): Boolean =
        connection.sectionCount > 0 && connection.arrivalStop != null

    /**
     * Asks whether the running navigation should stop; confirming calls onConfirm, the negative
     * button (and, when cancelable, dismissing) calls onCancel.
     */
    @JvmStatic
    fun showStopDialog(context: Context, cancelable: Boolean, callback: StopConfirmCallback) {
        AlertDialog.Builder(context)
            .setMessage(R.string.haf_navigate_stop)
            .setCancelable(cancelable)
            .setPositiveButton(R.string.haf_yes) { _, _ -> callback.onConfirm() }
            .setNegativeButton(R.string.haf_no) { _, _ -> callback.onCancel() }
            .setOnCancelListener { callback.onCancel() }
            .show()
    }
}
