package ellazo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.ui.view.OnlineImageView
import kotlin.Pair

/**
 * The network maps screen's list: the maps whose group starts with [groupPrefix] (all maps without
 * one), under a header row with the group's key (view type 1) when [showGroupKey] is set. A click on
 * a map hands its group and the map to the selection listener, a long click hands the map to the
 * delete listener. A new list that arrives while the screen is started is told to the update
 * listener.
 */
class NetworkPlanAdapter(
    private val context: Context?,
    private val groupPrefix: String?,
    private val showGroupKey: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var selectionListener: OnSelectionListener? = null
    var deleteListener: DeleteListener? = null
    var updateListener: UpdateListener? = null

    /** Group keys (the header rows) and (group key, map) pairs, in list order. */
    private val rows = ArrayList<Any>()
    private var started = false

    fun updateFiles(files: List<NetworkMap>) {
        val updated = rows.isNotEmpty()
        rows.clear()
        files.filter { groupPrefix == null || it.group.orEmpty().startsWith(groupPrefix) }
            .groupBy { it.group }
            .forEach { (group, maps) ->
                if (showGroupKey) rows.add(group.orEmpty())
                maps.forEach { rows.add(Pair(group, it)) }
            }
        if (started && updated) updateListener?.onUpdate()
    }

    fun onStart() {
        started = true
    }

    fun onStop() {
        started = false
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = if (rows[position] is String) VIEW_GROUP else VIEW_MAP

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == VIEW_GROUP) R.layout.haf_view_network_group else R.layout.haf_view_network_line
        return object : RecyclerView.ViewHolder(LayoutInflater.from(context ?: parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        val title = view.findViewById<TextView>(R.id.text_network_title)
        val row = rows[position]
        if (row is String) {
            title.text = row
            return
        }
        @Suppress("UNCHECKED_CAST")
        val selection = row as Pair<String?, NetworkMap>
        val map = selection.second
        title.text = map.description
        view.findViewById<OnlineImageView>(R.id.image_network_preview).setImageUrl(map.thumbnailUrl)
        // The download rows of the line layout: no download runs from this list.
        for (id in intArrayOf(R.id.text_network_state, R.id.text_network_validation, R.id.text_network_author, R.id.progress_network_loading, R.id.progress_network_cancel)) {
            view.findViewById<View>(id).visibility = View.GONE
        }
        view.setOnClickListener { selectionListener?.onSelected(selection) }
        view.setOnLongClickListener {
            deleteListener?.confirmDelete(map)
            true
        }
    }

    fun interface OnSelectionListener {
        fun onSelected(selection: Pair<String?, NetworkMap>)
    }

    fun interface DeleteListener {
        fun confirmDelete(map: NetworkMap)
    }

    fun interface UpdateListener {
        fun onUpdate()
    }

    companion object {
        private const val VIEW_MAP = 0
        private const val VIEW_GROUP = 1
    }
}
