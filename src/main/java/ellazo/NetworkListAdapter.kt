/*
 * Shows network maps in a RecyclerView, optionally split into group header rows, and reflects each
 * map's download state. updateFiles rebuilds the flat items list and groupPositions,
 * getItemViewType tells headers from maps by position, and both onBindViewHolder overloads hand
 * the item and its payloads to the holder's bind. DownloadListener, registered through
 * ProviderHolder, receives errors, progress maps and per-network updates, and triggers a full,
 * payload-only or single-row refresh for each. onStart and onStop bind and unbind that holder, and
 * the started flag they set decides whether a new file list is reported to updateListener.
 */
package ellazo

import android.annotation.SuppressLint
import android.content.Context
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.ui.view.OnlineImageView
import de.talnolor.utils.Bindable
import de.talnolor.utils.setText
import de.talnolor.utils.setVisible
import java.util.LinkedList
import java.util.Locale

class NetworkListAdapter(val context: Context, val networkFilter: String?, private val compact: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Connection to the download side, bound in onStart and unbound in onStop; its events come
     * back through DownloadListener and every line holder receives it.
     */
    internal val downloadManager = ProviderHolder(DownloadListener())
    /**
     * Indexes into items that hold a NetworkGroup header; entries are only added in compact mode,
     * so without it every row is a map.
     */
    var groupPositions = LinkedList<Int>()
    /**
     * Last reported progress per map id; a map missing here counts as having no running download,
     * which hides its progress bar and cancel button.
     */
    private var downloadProgress = emptyMap<String, Int>()

    /**
     * Flat row list mixing NetworkGroup headers and NetworkMap entries in display order, indexed
     * directly by adapter position.
     */
    var items: LinkedList<Any> = LinkedList()
    var selectionListener: OnLineClickListener? = null
    var progressListener: OnLineClickListener? = null
    var downloadErrorListener: DownloadErrorListener? = null
    var deleteListener: DeleteListener? = null
    var updateListener: UpdateListener? = null
    private var started = false

    init {
        // Ids are list positions and do not identify items, so stable ids stay off.
        setHasStableIds(false)
    }

    /**
     * Lists the maps whose group starts with [networkFilter] (all maps without one), each group under a header row
     * with its key when [compact] is set. A new list that arrives while the list is started is told to the update
     * listener.
     */
    fun updateFiles(files: List<NetworkMap>) {
        // Read before clearing, so filling an empty list for the first time is not reported as an
        // update.
        val updated = items.isNotEmpty()
        items.clear()
        groupPositions.clear()
        // groupBy keeps groups in first-seen order and maps in their original order within a
        // group; a null group is tested as empty, e.g. filter "de" keeps groups "de" and "de-x"
        // but drops null, while an empty filter keeps null.
        files.filter { networkFilter == null || it.group.orEmpty().startsWith(networkFilter) }.groupBy { it.group }.forEach { (group, maps) ->
            if (compact) {
                // The header index is taken before adding it, e.g. a first group of 3 maps puts
                // its header at 0, maps at 1 to 3 and the next header at 4.
                groupPositions.add(items.size)
                items.add(NetworkGroup(group))
            }
            items.addAll(maps)
        }
        if (started && updated) updateListener?.onUpdate()
    }

    /** While started, the list is bound to the download service: a row's click queues its map there. */
    fun onStart() {
        started = true
        // Rows only get live progress while bound, so this must be paired with onStop.
        downloadManager.bind(context)
    }

    fun onStop() {
        started = false
        downloadManager.unbind(context)
    }

    fun notifyNetworkChanged(networkId: String) {
        // Checks every row, so each row with a matching id is refreshed, and header rows fall out
        // through the type check.
        for (i in 0 until itemCount) {
            val item = items[i]
            if (item is NetworkMap && item.id == networkId) {
                notifyItemChanged(i)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A header is recognised only by its recorded position, so groupPositions must match items
        // after every rebuild.
        return if (groupPositions.contains(position)) {
            VIEW_GROUP
        } else {
            VIEW_ITEM
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == VIEW_GROUP) {
            val groupView = inflater.inflate(R.layout.haf_view_network_group, parent, false)
            GroupViewHolder(groupView)
        } else {
            val lineView = inflater.inflate(R.layout.haf_view_network_line, parent, false)
            // A line holder's click goes to NetworkMapDownloadListener for this adapter, and a
            // long click asks deleteListener to confirm deleting the map; a null boundLine does
            // nothing.
            LineViewHolder(lineView, downloadManager, NetworkMapDownloadListener(this), OnLineClickListener { map -> map?.let { deleteListener?.confirmDelete(it) } })
        }
    }

    /**
     * Both overloads cast to GroupViewHolder and LineViewHolder is its subclass, so the overridden
     * bind runs for map rows; passing payloads through lets a PAYLOAD_CHANGED rebind touch only
     * the download state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        (holder as GroupViewHolder).bind(Pair(items[position], payloads))
    }

    /**
     * An empty payload list makes a line holder do a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GroupViewHolder).bind(Pair(items[position], emptyList()))
    }

    private inner class DownloadListener : NetworkDownloadCallback {

        @SuppressLint("NotifyDataSetChanged")
        override fun onError(error: ConnectionError) {
            // Every row is redrawn before the error listener is told, since any row's state may be
            // stale after a failure.
            notifyDataSetChanged()
            downloadErrorListener?.onDownloadError(error)
        }

        override fun onProgressChanged(progress: LinkedHashMap<String, Int>) {
            // Stored before notifying so the rebind reads the new values; every row, headers
            // included, gets the payload, and header binding ignores it.
            downloadProgress = progress
            notifyItemRangeChanged(0, itemCount, PAYLOAD_CHANGED)
        }

        override fun onNetworkUpdated(networkId: String) {
            notifyNetworkChanged(networkId)
        }

    }

    /**
     * Header holder and base of LineViewHolder; bind gets the row item with its payloads, and the
     * header version ignores the payloads.
     */
    open class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<Pair<Any, List<Any>>> {
        val titleView: TextView? = itemView.findViewById(R.id.text_network_title)

        override fun bind(data: Pair<Any, List<Any>>) {
            val group = data.first as NetworkGroup
            titleView?.run {
                // A null or empty title leaves an empty text and hides the view.
                text = group.title ?: ""
                this.setVisible(!group.title.isNullOrEmpty())
            }
        }
    }

    /**
     * Inner class because binding reads the adapter's downloadProgress.
     */
    inner class LineViewHolder(
        itemView: View,
        val downloadManager: ProviderHolder,
        clickHandler: OnLineClickListener,
        longClickHandler: OnLineClickListener
    ) : GroupViewHolder(itemView) {
        private val previewImage: OnlineImageView? = itemView.findViewById(R.id.image_network_preview)
        private val stateView: TextView? = itemView.findViewById(R.id.text_network_state)
        private val validationView: TextView? = itemView.findViewById(R.id.text_network_validation)
        private val authorView: TextView? = itemView.findViewById(R.id.text_network_author)
        private val progressBar = itemView.findViewById<ProgressBar>(R.id.progress_network_loading)
        private val cancelButton = itemView.findViewById<View>(R.id.progress_network_cancel)
        /**
         * Map last passed to updateDownloadState; the click handlers read it when clicked, so a
         * recycled holder reports the map it shows now.
         */
        var boundLine: NetworkMap? = null

        init {
            itemView.setOnClickListener { clickHandler.onLineClicked(boundLine) }
            itemView.setOnLongClickListener {
                longClickHandler.onLineClicked(boundLine)
                true
            }
        }

        override fun bind(data: Pair<Any, List<Any>>) {
            val map = data.first as NetworkMap
            val payloads = data.second
            // No payloads means a full bind, while a PAYLOAD_CHANGED payload refreshes only the
            // state views.
            if (payloads.isEmpty()) {
                val progress = downloadProgress[map.id]
                val context = itemView.context
                updateDownloadState(map, progress)
                previewImage?.run {
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    // The placeholder is set when the holder shows a different map, the map has no
                    // zip or it is out of date; otherwise the shown image is not reset before
                    // setImageUrl.
                    if (boundLine != map || !map.hasZip() || !map.isUpToDate) {
                        setImageResource(R.drawable.haf_netzplan_preview)
                    }
                    setImageUrl(map.thumbnailUrl, PreviewLoader(map, context))
                }
                titleView.setText(map.description)
                validationView?.run {
                    val validFrom = map.validFromDate
                    // Fields are hidden when the map has no value and shown again when it has one.
                    if (validFrom != null) {
                        text = context.getString(R.string.haf_network_valid_since, validFrom.format("d. MMM yyyy", Locale.getDefault()))
                        this.setVisible(true)
                    } else {
                        this.setVisible(false)
                    }
                }
                authorView?.run {
                    val creator = map.creator
                    if (creator != null) {
                        text = context.getString(R.string.haf_network_author, creator)
                        this.setVisible(true)
                    } else {
                        this.setVisible(false)
                    }
                }
            } else if (payloads.contains(PAYLOAD_CHANGED)) {
                updateDownloadState(map, downloadProgress[map.id])
            }
        }

        fun updateDownloadState(line: NetworkMap, progress: Int?) {
            boundLine = line
            val context = itemView.context

            stateView?.run {
                // A map with no positive expected zip size leaves the state text untouched.
                if (line.expectedZipSize > 0) {
                    // An out-of-date map with no progress or with 100 shows the size to download,
                    // e.g. expectedZipSize 5242880 passes 5.0 as megabytes.
                    if (!line.isUpToDate && (progress == null || progress == 100)) {
                        text = resources.getString(R.string.haf_network_state_inactive, line.expectedZipSize / 1024.0 / 1024.0)
                        setTextColor(context.getColor(R.color.haf_map_download_available))
                    } else if (progress != null) {
                        progressBar.progress = progress
                        text = resources.getString(R.string.haf_network_downloading_item, progress)
                        setTextColor(context.getColor(R.color.haf_map_download_complete))
                    } else {
                        text = resources.getString(R.string.haf_network_state_active, line.expectedZipSize / 1024.0 / 1024.0)
                        setTextColor(context.getColor(R.color.haf_map_download_complete))
                    }
                }
            }

            // The bar and cancel button show whenever a progress entry exists, including at 100.
            progressBar.setVisible(progress != null)

            val activeDownload = progress != null
            cancelButton.run {
                this.setVisible(activeDownload)
                // The listener is set again on each update so it targets the line bound now.
                setOnClickListener(NetworkMapClickListener(this@LineViewHolder, line))
            }
        }
    }

    fun interface OnLineClickListener {
        fun onLineClicked(map: NetworkMap?)
    }

    interface DownloadErrorListener {
        fun onDownloadError(error: ConnectionError)
    }

    fun interface DeleteListener {
        fun confirmDelete(map: NetworkMap)
    }

    fun interface UpdateListener {
        fun onUpdate()
    }

    companion object {
        /**
         * View types returned by getItemViewType for header rows and map rows.
         */
        private const val VIEW_GROUP = 1
        private const val VIEW_ITEM = 0
        // Payload for rebinding only the download state
        private val PAYLOAD_CHANGED = Any()
    }
}
