/*
 * Shows logged requests as a two-level expandable tree, with one node per day holding one entry
 * per log file. On construction it refreshes the logger's list and observes it. Each non-null list
 * launches buildTree in the lifecycle scope. buildTree sorts the files, reads each request body on
 * the IO dispatcher, groups the entries under day nodes keyed by formatted date, then replaces the
 * root. The view type picks the day or entry layout. The holder binds the node text, a click
 * listener and, for nodes with children, an expand or collapse icon.
 */
package ellazo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.Timestamp
import de.talnolor.utils.StringUtils
import de.talnolor.utils.extension.DateFormatType
import de.talnolor.utils.logger.RequestLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.util.Locale

class LogListAdapter(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
) : NodeAdapter() {
    init {
        RequestLogger.getInstance().refreshLogsList()
        RequestLogger.getInstance().getRequestsList().observe(lifecycleOwner) { logFileList: Array<String>? ->
            if (logFileList != null) {
                // Every emitted list starts its own build; builds can overlap at their IO
                // suspensions, and whichever finishes last sets the root.
                lifecycleOwner.lifecycleScope.launch { buildTree(logFileList) }
            }
        }
    }

    private suspend fun buildTree(logFiles: Array<String>) {
        val rootNode = LogTextNode()

        // The comparator's order decides the order of the day nodes and so which day is expanded
        // first.
        for (logFile in logFiles.map { LogFile(it) }.sortedWith(LogFileComparator())) {
            // The epoch millis come from the filename prefix, so a file without a numeric prefix
            // is dated at 0.
            val date = Timestamp(0L).also {
                it.setEpochMillis(logFile.timestamp)
            }
            val logFileData = withContext(Dispatchers.IO) {
                logFile.getRequest()
            }
            // A non-empty request reads as "12:00:00.000 - text"; an empty one leaves only the
            // time and a trailing space.
            val requestDataString = if(logFileData.isEmpty()) logFileData else "- $logFileData"
            val dateString = StringUtils.getNiceDate(context, date, true, DateFormatType.NORMAL)

            // reuse an existing day node with the same date, otherwise add a new collapsed one
            val dateNode = rootNode.children.filterIsInstance<LogTextNode>().firstOrNull { it.data == dateString }
                ?: LogTextNode(1, dateString).also {
                    it.isExpanded = false
                    rootNode.add(it)
                }

            // Entry nodes are type 0 and keep their log file for the click listener; day nodes
            // have none.
            val entryNode = LogTextNode(0, "${date.format("HH:mm:ss.SSS", Locale.getDefault())} $requestDataString", logFile)
            dateNode.add(entryNode)
        }
        // expand the first day node by default
        if (rootNode.children.isNotEmpty()) rootNode.children[0].isExpanded = true
        setRootNode(rootNode)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): NodeViewHolder {
        // Type 1 nodes use the day layout and every other type uses the entry layout.
        val res = if (viewType == 1) R.layout.haf_view_log_day else R.layout.haf_view_log_entry
        val v =
            LayoutInflater
                .from(
                    context,
                ).inflate(res, parent, false)
        return LogEntryViewHolder(v)
    }

    internal inner class LogEntryViewHolder(itemView: View) : NodeViewHolder(itemView) {
        override fun bind(node: Node) {
            // For day nodes this is null, since only entry nodes carry a log file.
            val clickedLogFile = (node as? LogTextNode)?.logFile
            // The root view of both inflated layouts must be a TextView, or this cast throws.
            val tv2 = itemView as TextView
            tv2.text = (node as? LogTextNode)?.data
            tv2.setOnClickListener(LogEntryClickListener(clickedLogFile, this@LogListAdapter, this, tv2))
            // Only nodes with children get an icon, chosen by their current expanded state.
            if (node.children.isNotEmpty()) {
                val drawable =
                    if (node.isExpanded) {
                        R.drawable.haf_ic_collapse
                    } else {
                        R.drawable.haf_ic_expand
                    }
                tv2.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
            }
        }
    }

    @Suppress("unused")
    internal class LogFile(
        val filename: String,
    ) {
        /**
         * A filename like "1700000000000_x" yields 1700000000000; a non-numeric prefix yields
         * 0.
         */
        val timestamp = filename.split('_').getOrNull(0)?.toLongOrNull() ?: 0L

        /**
         * A blank body yields "". A body with a "svcReqL" array yields one "meth: req" line per
         * entry; any other body, or one that fails to parse, is returned unchanged.
         */
        suspend fun getRequest(): String {
            val data = getData()
            if (data.isBlank()) return ""
            try {
                // A journey-planner request: a batch of service requests, each with its method
                val serviceRequests = ScopeSerializer.json.parseToJsonElement(data).jsonObject["svcReqL"]
                if (serviceRequests != null) {
                    // generate an extra text entry for each method that is called if the request is a batch
                    val methodRequests = serviceRequests.jsonArray.map { it.jsonObject }
                    // Two entries with methods A and B give "A: {…}\nB: {…}"; trim removes the
                    // final newline added after the join.
                    return (
                        methodRequests.indices
                            .joinToString("\n") { i ->
                                "${methodRequests[i]["meth"]?.jsonPrimitive?.content}: ${methodRequests[i]["req"]}"
                            } + "\n"
                    )
                        .trim()
                }
            } catch (e: Exception) {
                // pass
            }

            // Reached for non-JSON bodies, for JSON without "svcReqL", and after any parse
            // exception.
            return data
        }

        private suspend fun getData(): String {
            return withContext(Dispatchers.IO) {
                // The name is the request's log id; its text is the logged request body.
                return@withContext RequestLogger.getInstance().getRequest(filename).requestBody ?: ""
            }
        }
    }

    /**
     * Type 0 marks an entry and type 1 a day; the text becomes the node's data, which buildTree
     * matches when grouping by day.
     */
    internal class LogTextNode(
        type: Int = 0,
        text: String = "",
        val logFile: LogFile? = null,
    ) : DataNode<String>(type, text)
}
