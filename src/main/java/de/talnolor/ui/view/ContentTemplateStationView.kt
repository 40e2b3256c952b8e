/*
 * A station card that inflates its own layout and collects five text-icon content modules, a
 * bottom divider and an external-content button, which it hands to the base class through the
 * getter overrides. bindLocation first lets the base class bind those station-level parts to the
 * location. It then fills a list with one row per child location using StationLocationAdapter.
 * Each row binds its own charge-level, pricing and image modules to that child. It shows a link
 * icon when the child has extCont and gets a click listener built from the adapter and the child.
 */
package de.talnolor.ui.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.common.R
import de.talnolor.data.Location
import de.talnolor.utils.setVisible
import ellazo.ContentModule
import ellazo.ExternalLinkProvider
import ellazo.LocationClickListener
import ellazo.TalnolorDividerDecoration

/**
 * The only constructor takes an activity and passes a null attribute set, so there is no (Context,
 * AttributeSet) constructor for XML inflation.
 */
class ContentTemplateStationView(context: ComponentActivity) : ContentTemplateView(context, null) {
    /**
     * Nullable because findViewById returns null when the layout lacks the id; every later use
     * goes through a safe call.
     */
    private val templateList: RecyclerView?
    private val contentModules: List<ContentModule>
    private val dividerBottom: View?
    private val externalContentButton: Button?

    init {
        // attachToRoot is true, so the inflated views become children of this FrameLayout; this
        // has to happen before the findViewById lookups below.
        LayoutInflater.from(context).inflate(R.layout.haf_view_content_template_station, this, true)
        // The divider decoration is added once here rather than per bind, so repeated bindLocation
        // calls don't stack decorations on the list.
        templateList = findViewById<RecyclerView>(R.id.list_content_template_views)?.apply {
            addItemDecoration(TalnolorDividerDecoration(R.drawable.haf_divider, context))
        }
        // The base class binds these in list order, so this order is the binding order.
        contentModules = listOf(
                findViewById<TextIconContentModuleView>(R.id.content_module_address),
                findViewById<TextIconContentModuleView>(R.id.content_module_spaces),
                findViewById<TextIconContentModuleView>(R.id.content_module_free_spaces),
                findViewById<TextIconContentModuleView>(R.id.content_module_charging_spaces),
                findViewById<TextIconContentModuleView>(R.id.content_module_free_charging_spaces),
        )
        dividerBottom = findViewById(R.id.divider_bottom)
        externalContentButton = findViewById(R.id.button_external_content)
    }

    override fun getDividerView(): View? = dividerBottom
    override fun getContentModules(): List<ContentModule> = contentModules
    override fun getExternalContentButton(): Button? = externalContentButton

    /**
     * The base result is discarded and this always returns true, so a station card counts as
     * having content even when every station-level module and the button are hidden.
     */
    override fun bindLocation(location: Location, tariffHandler: ExternalLinkProvider): Boolean {
        super.bindLocation(location, tariffHandler)
        // A new adapter replaces the old one on every bind; an empty childLocations yields an
        // empty list.
        templateList?.adapter = StationLocationAdapter(location.childLocations, tariffHandler)
        return true
    }

    class StationLocationAdapter(private val locations: List<Location>, tariffHandler: ExternalLinkProvider) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val externalLinkFactory: ExternalLinkProvider = tariffHandler

        override fun getItemCount(): Int {
            return locations.size
        }

        /**
         * Only LocationViewHolder instances are created below, so the safe cast always succeeds
         * here.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as? LocationViewHolder)?.let {
                val location = locations[position]
                it.headerText.text = location.name

                // The link icon depends only on extCont being non-null; the Boolean results of the
                // row modules' bind calls are ignored.
                val hasCognitionLink = location.extCont != null
                it.linkIcon.setVisible(hasCognitionLink)
                it.contentModules.forEach { module ->
                    module.bind(location)
                }
                // Set on every bind because rows are recycled, so a reused row must not keep the
                // previous child's listener.
                it.itemView.setOnClickListener(LocationClickListener(this, location))
            }

        }

        /**
         * There is a single view type, and attachToRoot is false because RecyclerView attaches the
         * row itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.haf_content_template_station_list_item, parent, false)
            return LocationViewHolder(v)
        }

        /**
         * The child lookups run once per holder and are reused across rebinds.
         */
        inner class LocationViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val headerText: TextView = v.findViewById(R.id.text_header_vehicle_number)
            val linkIcon: ImageView = v.findViewById(R.id.image_msp_link)
            val contentModules: List<ContentModule> = listOf(
                    v.findViewById<ChargeLevelContentModuleView>(R.id.content_module_charge_level),
                    v.findViewById<PricingDescriptionContentModuleView>(R.id.content_module_pricing),
                    v.findViewById<ImageContentModuleView>(R.id.content_module_image),
            )

        }
    }


}
