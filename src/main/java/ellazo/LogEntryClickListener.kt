package ellazo

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import de.talnolor.android.R
import de.talnolor.utils.logger.RequestLogger

/**
 * A row of the request log list: a day opens or closes its entries, an entry opens its details (request and
 * response pages) in the debug screen, over the list.
 */
internal class LogEntryClickListener(
    private val logFile: LogListAdapter.LogFile?,
    private val adapter: LogListAdapter,
    private val holder: NodeAdapter.NodeViewHolder,
    private val view: TextView,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (logFile == null) {
            val node = holder.boundNode ?: return
            node.isExpanded = !node.isExpanded
            adapter.refresh()
            return
        }
        val activity = view.context as FragmentActivity
        ViewModelProvider(activity)[LogDetailsViewModel::class.java].show(RequestLogger.getInstance().getRequest(logFile.filename))
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.container_debug_info, LogDetailsFragment())
            .addToBackStack(null)
            .commit()
    }
}
