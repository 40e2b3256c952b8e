/*
 * One listener serves several callback interfaces by casting target to the type each method
 * expects. Only the methods matching target's actual type can be called without a
 * ClassCastException.
 */
package ellazo

import android.database.Cursor
import android.view.View
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.tooltip.TooltipCallbacks
import de.talnolor.ui.takemethere.view.TakeMeThereView
import de.talnolor.utils.livedata.postEvent

class InitialsResultListener(internal val target: Any) :
        MessageStore.MessageListener,
        ResultListener,
        TooltipCallbacks.Callback,
        TakeMeThereView.TakeMeThereListener,
        InitialsPickerConstants.Callback {
    /**
     * Result details are ignored; any result just dismisses the host's result handler.
     */
    override fun onResult(details: Any?) {
        (target as InitialsHost).resultHandler.dismiss()
    }

    /**
     * Each cursor row is read as an integer id in column 0 and a message in column 1, and is
     * delivered as having reached maximum retries. The return value is always null.
     */
    override fun apply(t: Any?): Any? {
        val store = target as MessageStore
        val cursor = t as Cursor
        while (cursor.moveToNext()) {
            val id = cursor.getInt(0)
            val message = cursor.getString(1)
            store.deliver(id, RetryCodes.MAX_RETRIES_REACHED, message)
        }
        return null
    }

    override fun onItemClick(view: View, smartLocationCandidate: SmartLocationCandidate) {
        val fragment = target as HistoryFragment
        // Candidates go to the alternate stream when the data source is RECENT, and to the main
        // stream for every other value.
        when (fragment.historyDataSource.value) {
            HistoryDataSource.RECENT -> fragment.historyViewModel.candidateMutableAlt.postEvent(smartLocationCandidate)
            else -> fragment.historyViewModel.candidateMutable.postEvent(smartLocationCandidate)
        }
    }
}
