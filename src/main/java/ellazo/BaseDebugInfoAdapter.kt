/*
 * Maps debug-info view types to view holders for a NodeAdapter list.
 */
package ellazo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.talnolor.android.R

open class BaseDebugInfoAdapter : NodeAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NodeAdapter.NodeViewHolder {
        // Type 5 gives a TextViewHolder and every unlisted type gives a KeyValueViewHolder, both
        // on the normal item layout; only type 1 uses the header layout, with a
        // NodeTextViewHolder.
        return when (viewType) {
            5 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(R.layout.haf_debug_info_normal_item, parent, false)
                TextViewHolder(view)
            }
            1 -> {
                val header: View = LayoutInflater.from(parent.context).inflate(R.layout.haf_debug_info_header_item, parent, false)
                NodeTextViewHolder(header)
            }
            else -> {
                val item: View = LayoutInflater.from(parent.context).inflate(R.layout.haf_debug_info_normal_item, parent, false)
                KeyValueViewHolder(item)
            }
        }
    }
}
