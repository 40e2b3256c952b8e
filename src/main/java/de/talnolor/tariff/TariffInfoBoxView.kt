/*
 * Inflates a vertical layout and binds a TariffInfoBox into its child views. Binding needs a
 * lifecycle owner from the view tree: if none is found, the box is parked in pendingTariffInfoBox
 * and retried from onAttachedToWindow. Otherwise a coroutine in that lifecycle scope sets text and
 * visibility on each child, fills the header and footer lists through bindTariffList from message
 * containers keyed by fixed ids, and finishes with SetTariffInfoBoxCoroutine. The child views are
 * resolved lazily, so each lookup happens on first use, after the constructor has inflated the
 * layout.
 */
package de.talnolor.tariff

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.ui.view.CustomListView
import de.talnolor.utils.setTextAndVisibility
import de.talnolor.utils.setVisible
import ellazo.ButtonInitializer
import ellazo.HeaderViewInitializer
import ellazo.IconViewInitializer
import ellazo.MessageClickListener
import ellazo.MessageContainerProvider
import ellazo.NavigationMessageAdapter
import ellazo.PriceSuffixViewLambda
import ellazo.PriceViewInitializer
import ellazo.SetTariffInfoBoxCoroutine
import ellazo.TariffInfoImageLambda
import ellazo.TariffInfoListSupplier
import ellazo.TariffPriceViewProvider
import ellazo.TitleViewInitializer
import ellazo.ValidityViewInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TariffInfoBoxView : LinearLayout {

    /**
     * Each initializer receives this view and runs once on first access; the result is cached.
     * Every access here happens after the constructor has inflated the layout.
     */
    internal val titleView by lazy(TitleViewInitializer(this))
    internal val priceView by lazy(PriceViewInitializer(this))
    internal val iconView by lazy(IconViewInitializer(this))
    internal val descriptionView by lazy(PriceSuffixViewLambda(this))
    internal val validityView by lazy(ValidityViewInitializer(this))
    internal val stateView by lazy(TariffPriceViewProvider(this))
    val actionButton: Button by lazy(ButtonInitializer(this))
    internal val detailsView by lazy(TariffInfoImageLambda(this))
    internal val headerView by lazy(HeaderViewInitializer(this))
    internal val listView by lazy(TariffInfoListSupplier(this))

    /**
     * Holds the latest box that arrived while no lifecycle owner was available; a newer call
     * overwrites an older one.
     */
    private var pendingTariffInfoBox: TariffInfoBox? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.haf_view_tariff_info_box, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val pending = pendingTariffInfoBox
        // Cleared before the call so a later re-attach does not rebind stale data, while a box
        // stored again for lack of a lifecycle owner is kept.
        pendingTariffInfoBox = null
        pending?.let { setTariffInfoBox(it) }
    }

    /**
     * Only the most recent box is kept when called repeatedly before attach. If attach still finds
     * no owner, the box is stored again for the next attach.
     */
    fun setTariffInfoBox(tariffInfoBox: TariffInfoBox) {
        val viewScope = findViewTreeLifecycleOwner()?.lifecycleScope
        if (viewScope != null) {
            // Work launched in lifecycleScope is cancelled when that lifecycle is destroyed, so a
            // late binding does not touch a dead view.
            viewScope.launch {
                // Main.immediate runs the block without a re-dispatch when already on the main
                // thread, so views update in the same pass when called from UI code.
                withContext(Dispatchers.Main.immediate) {
                    titleView?.headerTextWithIcons?.setText(tariffInfoBox.header)
                    priceView.setTextAndVisibility(tariffInfoBox.priceText)
                    tariffInfoBox.pricePrefix?.let { iconView.setTextAndVisibility(it) }
                    descriptionView.setTextAndVisibility(tariffInfoBox.description)
                    // Only visibility is set here; a null or empty validText hides the view.
                    validityView.setVisible(!tariffInfoBox.validText.isNullOrEmpty())
                    // The state view follows priceText presence: null or "" hides it together with
                    // the empty price.
                    stateView.setVisible(!tariffInfoBox.priceText.isNullOrEmpty())
                    actionButton.setTextAndVisibility(tariffInfoBox.externalLink?.text)
                    // The multiple-tariff image is shown only when the fare sets hold more than one
                    // fare; without fare sets the details view keeps its previous content.
                    tariffInfoBox.fareSets?.let { fareSets ->
                        fareSets.sumOf { it?.fares?.size ?: 0 }.let { tariffsCount ->
                            detailsView.setVisible(tariffsCount > 1)
                        }
                    }
                    // Header and footer use the same binder with different container ids; a
                    // missing list view is skipped.
                    headerView?.let { bindTariffList(this@TariffInfoBoxView, it, "TariffOverviewBoxHeader", tariffInfoBox) }
                    listView?.let { bindTariffList(this@TariffInfoBoxView, it, "TariffOverviewBoxFooter", tariffInfoBox) }
                    // The box's full binding (SetTariffInfoBoxCoroutine) runs last: it decides the
                    // final visibility, the button label and the content description.
                    SetTariffInfoBoxCoroutine(this@TariffInfoBoxView, tariffInfoBox).invokeSuspend()
                }
            }
        } else {
            // Not attached to a lifecycle yet, bind once attached to the window
            pendingTariffInfoBox = tariffInfoBox
        }
    }

    companion object {
        @JvmStatic
        fun bindTariffList(view: TariffInfoBoxView, listView: CustomListView, infoIds: String, tariffInfoBox: TariffInfoBox) {
            val messageProvider = MessageContainerProvider.getInstance(listView.context)
            listView.setAdapter(NavigationMessageAdapter(listView.context, messageProvider.getContainer(infoIds), tariffInfoBox))
            listView.setOnItemClickListener(MessageClickListener(listView.context))
            // A list with zero adapter items is removed from layout with GONE rather than left as
            // blank space.
            listView.visibility = if (listView.adapter.getCount() > 0) View.VISIBLE else View.GONE
        }
    }
}
