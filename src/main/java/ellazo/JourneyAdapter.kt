/*
 * Shows one connection as a RecyclerView list whose items are built once, at construction, by a
 * ConnectionSectionBuilder. Each item's getItemType picks the holder class and layout in
 * onCreateViewHolder. Every holder first binds the item to its perl view under the shared
 * LifecycleOwner, then fills its own views only if the item is the section type it expects.
 */
package ellazo

import androidx.lifecycle.LifecycleOwner

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import de.talnolor.android.R
import de.talnolor.data.Journey
import de.talnolor.ui.view.ProductSignetView
import de.talnolor.ui.view.perl.PerlView
import de.talnolor.ui.view.perl.PerlViewModel
import de.talnolor.utils.Bindable
import de.talnolor.utils.color
import de.talnolor.utils.strikeThrough
import de.talnolor.utils.setImageDrawable
import de.talnolor.utils.setText

class JourneyAdapter(connection: Connection, resources: Context, listener: LifecycleOwner) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    val items: List<ListItemBase>

    init {
        // One item is collected for each part of the connection
        val builder = ConnectionSectionBuilder(resources, connection)
        // A fresh list is assigned before any part is added, and that same list becomes items, so
        // the adapter's contents are fixed once init ends.
        builder.items = ArrayList()
        for (i in 0 until builder.parts.size) {
            builder.addPart(i)
        }
        items = builder.items
    }

    /**
     * Handed to every holder so the perl view binds its view model under this owner.
     */
    val listener: LifecycleOwner = listener

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The value returned here is the viewType that onCreateViewHolder switches on.
        return this.items.get(position).getItemType()
    }

    /**
     * The cast holds for every holder created below, since all four extend BaseViewHolder.
     */
    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).bind(this.items.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.getContext())
        val holder: androidx.recyclerview.widget.RecyclerView.ViewHolder
        // Types map as follows: 0 is the start-trip holder, 1 and 2 the stop holder, 3 the product
        // holder, and 4 and 5 the walk or transfer holder; any other value throws.
        if (viewType != 0) {
            if (viewType != 1 && viewType != 2) {
                if (viewType == 3) {
                    holder = ProductViewHolder(layoutInflater.inflate(R.layout.haf_view_kidsapp_journey, parent, false), this.listener)
                } else if (viewType == 4 || viewType == 5) {
                    holder = WalkTransferViewHolder(layoutInflater.inflate(R.layout.haf_view_kidsapp_transfer, parent, false), this.listener)
                } else {
                    throw IllegalArgumentException("wrong viewType: $viewType")
                }
            } else {
                holder = StopViewHolder(layoutInflater.inflate(R.layout.haf_view_kidsapp_stop, parent, false), this.listener)
            }
        } else {
            holder = StartTripViewHolder(layoutInflater.inflate(R.layout.haf_view_kidsapp_start_trip, parent, false), this.listener)
        }
        return holder
    }


    abstract class BaseViewHolder : androidx.recyclerview.widget.RecyclerView.ViewHolder, Bindable<PerlViewModel> {

        /**
         * Null when the inflated layout has no R.id.perl, in which case bind skips only the perl
         * binding, and subclasses still fill their own views.
         */
        val perlView: PerlView? = itemView.findViewById(R.id.perl)
        val listener: LifecycleOwner 

        constructor(itemView: View, listener: LifecycleOwner) : super(itemView) {
            this.listener = listener
        }

        override fun bind(item: PerlViewModel) {
            val originalView = this.perlView ?: return
            val listener: LifecycleOwner = this.listener
            // Runs before bindViewModel on every bind, including a rebind of the same item into a
            // recycled holder.
            item.detachObservers(listener)
            originalView.bindViewModel(item, listener)
        }

    }

    class ProductViewHolder : BaseViewHolder {
        constructor(view: View, listener: LifecycleOwner) : super(view, listener) {}
        val iconView: ImageView? = itemView.findViewById(R.id.image_product_icon)
        val signetView: ProductSignetView? = itemView.findViewById(R.id.text_product)
        val directionView: TextView? = itemView.findViewById(R.id.text_product_direction)

        override fun bind(item: PerlViewModel) {
            super.bind(item)
            // Any other section type leaves the icon, direction and signet views as they were.
            if (item !is JourneyLegSection) {
                return
            }
            this.iconView.setImageDrawable(item.icon.drawable)
            val journey: Journey = item.journey
            this.directionView.setText(journey.destination)
            signetView?.setProductAndVisibility(journey.product)
            
        }
    }

    /**
     * Used for view type 0: the parent's stop time, realtime and station name are bound first,
     * then the start-trip hint.
     */
    class StartTripViewHolder : StopViewHolder {
        constructor(view: View, listener: LifecycleOwner) : super(view, listener) {}
        val hintView: TextView? = itemView.findViewById(R.id.text_connection_hint)

        override fun bind(item: PerlViewModel) {
            super.bind(item)
            val stop = item as? StartStopSection ?: return
            // A section counts as cancelled when cancelStyle is set or isCancelled() is true.
            val canceled = stop.cancelStyle || stop.isCancelled()
            // Throws ClassCastException if the section's formatter is not a KidsFormatter.
            val context = (stop.formatter as KidsFormatter).context
            val formatter = SpannableString(context.getString(R.string.haf_kids_start_trip))
            // The cancel colour and the strike-through are applied to the same spannable that is
            // then shown.
            if (canceled) {

                (formatter.color(context, R.color.haf_connection_cancel)).strikeThrough()
            }
            this.hintView.setText(formatter)
        }

    }

    /**
     * Open so that StartTripViewHolder can reuse its time and station binding.
     */
    open class StopViewHolder : BaseViewHolder {
        constructor(view: View, listener: LifecycleOwner) : super(view, listener) {}
        val timeView: TextView? = itemView.findViewById(R.id.text_stop_time)
        val rtTimeView: TextView? = itemView.findViewById(R.id.text_stop_time_rt)
        val stationNameView: TextView? = itemView.findViewById(R.id.text_station_name)

        override fun bind(item: PerlViewModel) {
            super.bind(item)
            val departure = item as? StopSection ?: return
            // Only view type 1 counts as the first stop, so a type 0 or 2 section passes false.
            val isFirst = departure.getItemType() == 1
            val formatter = departure.formatter as KidsFormatter
            val time = formatter.getStopTime(departure.stop, isFirst, departure.cancelStyle || departure.isCancelled())
            this.timeView.setText(time)

            // Unlike the stop time, the realtime text is given only isCancelled(), so cancelStyle
            // alone does not change it.
            val rtTime = formatter.getRtText(departure.stop, departure.getItemType() == 1, departure.isCancelled(), true)
            this.rtTimeView.setText(rtTime)

            val canceled = departure.cancelStyle || departure.isCancelled()
            val stationName = SpannableString(departure.stop.location.name)
            if (canceled) {
                (stationName.color(formatter.context, R.color.haf_connection_cancel)).strikeThrough()
            }
            this.stationNameView.setText(stationName)
        }

    }

    /**
     * Used for view types 4 and 5.
     */
    class WalkTransferViewHolder : BaseViewHolder {
        constructor(view: View, listener: LifecycleOwner) : super(view, listener) {}
        val iconView: ImageView? = itemView.findViewById(R.id.image_product_icon)
        val infoView: TextView = itemView.findViewById(R.id.text_walk_infos)

        override fun bind(item: PerlViewModel) {
            super.bind(item)

            val section: TransferSection = item as? TransferSection ?: return
            this.iconView.setImageDrawable(section.icon.drawable)
            
            // isWalk picks the walk text, otherwise the transfer text is shown.
            val text = infoView.getContext().getString(if (section.isWalk) R.string.haf_kids_walk else R.string.haf_kids_transfer)
            this.infoView.setText(text)
        }

    }

}
