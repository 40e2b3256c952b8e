/*
 * Holds mobility map shortcut toggles and applies their changes to the map view model. setUp
 * stores the model and observes its mobility shortcuts. For a button tagged with a quick selection
 * group, the shared toggle listener rewrites that group in the mobility settings and switches
 * matching live map products on or off.
 */
package de.talnolor.maps.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.map.R
import de.talnolor.map.viewmodel.postValue
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.pojo.QuickSelectionGroup
import de.talnolor.maps.pojo.QuickSelectionItem
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.ComplexToggleButton
import de.talnolor.utils.getResourceStringByName
import ellazo.MobilityShortcutObserver

open class MobilityMapShortcutView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val toggleListener = QuickSelectionToggleListener()
    /**
     * setUp must run before any toggle fires, or reading viewModel throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MapViewModel
    open fun setUp(viewModel: MapViewModel, lifecycleOwner: LifecycleOwner) {
        this.viewModel = viewModel
        viewModel.mobilityShortcuts.observe(lifecycleOwner, MobilityShortcutObserver(0, this))
    }

    /**
     * The description is built from a format string with the looked-up item text and an activated
     * or deactivated string. If the resource name is null or the lookup returns null, the
     * description is cleared.
     */
    fun setToggleDescription(button: ComplexToggleButton, contentDescriptionResourceName: String?, checked: Boolean) {
        val contentDescription = if (contentDescriptionResourceName != null) context.getResourceStringByName(contentDescriptionResourceName, null) else null
        if (contentDescription != null) {
            button.contentDescription = context.resources.getString(R.string.haf_descr_productfilter_item_text, contentDescription, context.resources.getString(if (checked) R.string.haf_descr_productfilter_item_activated else R.string.haf_descr_productfilter_item_deactivated))
        } else {
            button.contentDescription = null
        }
    }

    inner class QuickSelectionToggleListener : ComplexToggleButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: ComplexToggleButton, isChecked: Boolean) {
            if (button.tag != null && button.tag is QuickSelectionGroup) {
                val toggledSelectionGroup = button.tag as QuickSelectionGroup
                val settingsObserver = viewModel.mobilitySettings
                val mobilitySettings = settingsObserver.value
                if (mobilitySettings != null) {
                    val newFeatureGroups = mobilitySettings.featureGroups
                    if (newFeatureGroups != null) { // find current group
                        // The group is found by equality with the button's tag, and the same
                        // equality picks the list element that is replaced below.
                        var group = newFeatureGroups.find { it == toggledSelectionGroup }
                        if (group != null) { // change all subentries if required
                            // Only when buttonModifiesSettings is set does each item get the new
                            // state in the model and an isEnabled copy. Otherwise the items are
                            // kept and only the group's enabled flag changes.
                            if (toggledSelectionGroup.buttonModifiesSettings) {
                                val iterator = group.quickSelectionItem.iterator()
                                while (iterator.hasNext()) {
                                    val quickSelectionItem = iterator.next()
                                    viewModel.setQuickSelectionItemEnabled(quickSelectionItem, isChecked)
                                }
                            }
                            val changedQuickSelectionItems = if (toggledSelectionGroup.buttonModifiesSettings) group.quickSelectionItem.map { quickSelectionItem: QuickSelectionItem -> quickSelectionItem.copy(isEnabled = isChecked) } else group.quickSelectionItem
                            val changedSelectionGroup = group.copy(quickSelectionItem = changedQuickSelectionItems, enabled = isChecked)

                            // copy new data set with the changed group in place of the old one
                            postValue(settingsObserver, settingsObserver.value?.copy(featureGroups = settingsObserver.value?.featureGroups?.map { elem -> if (elem == toggledSelectionGroup) changedSelectionGroup else elem } ?: emptyList()))
                        }
                    }
                }
                // This runs even when no settings or group were found. Without live map settings,
                // the product list is empty.
                val products = if (viewModel.liveMapSettings.value != null) viewModel.liveMapSettings.value!!.products else ArrayList()

                for (product in products) {
                    //check if product is enabled in quickselection
                    for (item in toggledSelectionGroup.quickSelectionItem) {
                        val layerRef = item.layerRef
                        // A product matches when its bits share any bit with an item's mask.
                        // prodBitsDecimal 6 with mask 4 gives 4, so the product is switched; with
                        // mask 1 it gives 0 and is skipped.
                        if (layerRef != null && layerRef.productMask != null && product.prodBitsDecimal and layerRef.productMask!! != 0) {
                            viewModel.setLiveMapProductEnabled(product, isChecked)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reports the same tracking event on every click, whichever view was clicked.
     */
    class TrackingClickListener : OnClickListener {
        override fun onClick(v: View) {
            Webbug.trackEvent("mobilitymap-quickfilter-pressed")
        }
    }
}
