/*
 * Feeds a RecyclerView with ticket entitlements: a header row, the active items, an optional title
 * row, then otherItems. getEntitlement turns an adapter position into an entitlement, or null for
 * header and title rows. getItemViewType, getItemId and the holders' bind all build on it.
 * Entitlement rows inflate a web tariff entry view; every other view type uses the header layout,
 * titled by its view type.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import de.talnolor.android.R
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.tariff.WebviewTariffEntryView
import de.talnolor.utils.Bindable

class TariffEntryAdapter(
    internal val activity: FragmentActivity,
    internal val viewNavigation: FragmentStackController,
    internal val viewModel: TicketOverviewViewModel
) : RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    companion object {
        private const val VIEW_TYPE = 0;
    }

    /**
     * The position math reads these lists on every call, so they must match what the RecyclerView
     * was last told.
     */
    var items = emptyList<EntitlementMeta>()
    var otherItems = emptyList<EntitlementMeta>()

    /**
     * Example with 2 items and 3 otherItems: positions 0 and 3 give null, positions 1..2 give
     * items[0..1], and positions 4..6 give otherItems[0..2]. With no items there is no title slot,
     * so position 1 already maps to otherItems[0].
     */
    fun getEntitlement(position: Int): EntitlementMeta? {
        val headerCount = 1
        val activeMspsCount = items.size
        val showInactiveMspTitle = if (items.isNotEmpty()) 1 else 0
        val idx = position - headerCount
        val boundaryActiveMsp = activeMspsCount + headerCount
        val boundaryInactiveMspTitle = boundaryActiveMsp + showInactiveMspTitle
        return when {
            position < headerCount -> null
            position < boundaryActiveMsp -> items[idx]
            position < boundaryInactiveMspTitle -> null
            else -> otherItems.getOrNull(position - boundaryInactiveMspTitle)
        }
    }

    init {
        // Stable ids make the RecyclerView use getItemId. Header rows get their view type as id;
        // entitlement rows get the hash of their id.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        val headerCount = 1
        // The title row between the groups appears only when both lists are non-empty. For
        // example, 2 items and 3 otherItems give 7 rows.
        val showInactiveMspTitle = if (otherItems.isEmpty() || items.isEmpty()) 0 else 1
        val activeMspsCount = items.size
        val inactiveMspsCount = otherItems.size
        return headerCount + showInactiveMspTitle + activeMspsCount + inactiveMspsCount
    }


    override fun getItemId(position: Int): Long {
        return getEntitlement(position)?.id?.hashCode()?.toLong()
            ?: getItemViewType(position).toLong()
    }

    /**
     * A non-entitlement row is 1 when position 0 heads active items, 2 when it heads otherItems,
     * and 3 otherwise. All three share HeaderViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            getEntitlement(position) != null -> VIEW_TYPE
            position == 0 && items.isNotEmpty() -> 1
            otherItems.isNotEmpty() -> 2
            else -> 3
        }
    }

    /**
     * bind receives the adapter position, which each holder maps back through getEntitlement.
     */
    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        (holder as BindableViewHolder).bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE -> {
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.haf_view_webtariff_entry, parent, false)
                WebtariffViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.haf_view_webtariff_header, parent, false)
                HeaderViewHolder(view)
            }
        }
    }

    abstract class BindableViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view), Bindable<Int>

    inner class WebtariffViewHolder(v: View) : BindableViewHolder(v)  {
        val adapter: TariffEntryAdapter get() = this@TariffEntryAdapter
        val activity: FragmentActivity get() = this@TariffEntryAdapter.activity
        val webview = v.findViewById<WebviewTariffEntryView>(R.id.tariffentry_webview).apply {
            if (!viewModel.isReadOnly) {
                setOnLongClickListener(TicketOverviewLongClickListener(this@WebtariffViewHolder))
            }
            setOnClickListener(EntitlementClickListener(this@WebtariffViewHolder))
            // A selected option opens its URL in a TicketWebFragment pushed onto viewNavigation.
            setOnOptionSelected { url ->
                viewNavigation.showFragment(
                    TicketWebFragment.newInstance(url, "", null, null, null, false),
                    7
                )
            }
        }

        override fun bind(value: Int) {
            // Positions that map to no entitlement leave the web view as it is.
            getEntitlement(value)?.let { webview.setWebviewTicket(it) }
        }
    }

    inner class HeaderViewHolder(v: View) : BindableViewHolder(v) {
        val tariffEntryAdapter: TariffEntryAdapter get() = this@TariffEntryAdapter

        val titleView = v.findViewById<TextView>(R.id.text_title)
        val supportButton = v.findViewById<Button>(R.id.button_msp_support)
            .apply {
                setOnClickListener(ViaClickListener4(1, this@HeaderViewHolder))
            }

        override fun bind(value: Int) {
            // the support button is only offered on the first header
            val buttonVisible = value == 0 && MainConfig.instance.getString("URL_SUPPORT", "").isNotEmpty()
            supportButton.visibility = if (buttonVisible) View.VISIBLE else View.GONE
            // View type 3 matches neither branch, so the title text is left as it is.
            when (getItemViewType(value)) {
                1 -> titleView.setText(R.string.haf_ticket_state_active)
                2 -> titleView.setText(R.string.haf_ticket_state_expired)
            }
        }
    }
}
