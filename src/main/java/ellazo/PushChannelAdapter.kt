/*
 * RecyclerView adapter that shows one row per ChannelModel in modelList, with the channel name and
 * a delete button. Rows come from a single layout wrapped in ChannelViewHolder. Binding looks up
 * the channel by position and attaches a ChannelDeleteClickListener that receives both the holder
 * and the channel.
 */
package ellazo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R

class PushChannelAdapter(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val modelList: ArrayList<ChannelModel>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = modelList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only ChannelViewHolder; any other
        // holder would throw.
        holder as ChannelViewHolder

        val channel = modelList[position]

        holder.name.text = channel.name
        // A new listener is set on every bind, so a recycled row acts on the channel it currently
        // shows.
        holder.delete.setOnClickListener(ChannelDeleteClickListener(holder, channel))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        // Passing the parent applies its layout params; attachToRoot is false because RecyclerView
        // adds the view itself.
        val view = inflater.inflate(R.layout.haf_view_push_channel_entry, parent, false)

        return ChannelViewHolder(view)
    }

    inner class ChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val name = itemView.findViewById<TextView>(R.id.text_push_channel_name)
        val delete = itemView.findViewById<ImageButton>(R.id.btn_push_delete_channel)

    }

}
