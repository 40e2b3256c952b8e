/*
 * A scrollable list of product options, backed by a ProductAdapter, in which the user toggles
 * options in and out of an integer bitmask of selected products. An adapter must be installed
 * through setProdAdapter or notifyDataSetChanged before the selection is set, because the
 * selection methods dereference it with !!. Each click updates the mask, applies it to the adapter
 * and then reports it to the FilterChangeListener. When a ViewSelectedListener is set, the click
 * also dismisses the first tooltip whose target tag matches the clicked view.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import de.talnolor.android.R
import de.talnolor.data.ProductFilter
import de.talnolor.utils.getResourceStringByName
import ellazo.FilterChangeListener
import ellazo.ProductAdapter
import ellazo.TooltipClickHandler

open class ProductSelectionView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Stays null until setProdAdapter installs an adapter, and every !! use below throws until
     * then.
     */
    private var adapter: ProductAdapter? = null
    /**
     * Bitmask of selected options, in which each option adds the bits of its valueAsInt().
     */
    private var selectedProducts: Int = 0
    private var selectionChangedListener: FilterChangeListener? = null
    private var viewSelectedListener: ViewSelectedListener? = null

    init {
        // Attaching to this view puts list_products among its children, so the findViewById in
        // setProdAdapter can find it.
        LayoutInflater.from(context).inflate(R.layout.haf_view_product_selection, this, true)
    }

    fun setProdAdapter(adapter: ProductAdapter?) {
        this.adapter = adapter
        // Each call replaces both the list's adapter and its click listener.
        val listProducts = findViewById<CustomListView>(R.id.list_products)
        listProducts.setAdapter(adapter)
        listProducts.setOnItemClickListener(ItemClickListener())
    }

    fun setSelectedProducts(selectedProducts: Int) {
        this.selectedProducts = selectedProducts
        adapter!!.applyFilter(selectedProducts)
    }

    /**
     * Shows the products of [filter], rebuilding the list only when its products differ, with the
     * current selection checked.
     */
    fun notifyDataSetChanged(filter: ProductFilter) {
        // With no adapter the left side is null, which differs from any non-null options list, so
        // the first call builds an adapter.
        if (adapter?.filterOptions != filter.options) {
            setProdAdapter(ProductAdapter(context, filter))
        }
        // The mask is applied again even when the adapter is kept, so the checked items match
        // selectedProducts.
        adapter!!.applyFilter(selectedProducts)
    }

    fun setSelectionChangedListener(selectionChangedListener: FilterChangeListener?) {
        this.selectionChangedListener = selectionChangedListener
    }

    fun setViewSelectedListener(viewSelectedListener: ViewSelectedListener?) {
        this.viewSelectedListener = viewSelectedListener
    }

    inner class ItemClickListener : CustomListView.OnItemClickListener {
        override fun onItemClick(position: Int, view: View, parent: CustomListView) {
            val hciOption = adapter!!.filterOptions[position].valueAsInt()
            // Clears the option's bits when all of them are set, and otherwise sets them. With
            // mask 0b0101, option 0b0100 gives 0b0001 and option 0b0010 gives 0b0111.
            selectedProducts =
                if ((hciOption and selectedProducts) == hciOption)
                    selectedProducts and hciOption.inv()
                else
                    selectedProducts or hciOption

            adapter!!.applyFilter(selectedProducts)
            // The adapter is updated before the listener hears of the new mask.
            selectionChangedListener?.onSelectionChanged(selectedProducts)
            viewSelectedListener?.let { viewSelectedListener ->
                val tooltipHandler = viewSelectedListener as TooltipClickHandler
                val option = tooltipHandler.option
                val tooltipManager = tooltipHandler.tooltip
                val helper = tooltipHandler.helper

                // only the first tooltip targeting the clicked view is handled
                for (tooltip in option.tooltips) {
                    val elementTag = tooltip.targetTag
                    // Tooltips without a target tag never match.
                    if (elementTag != null && view.tag == elementTag) {
                        val key = tooltip.key
                        val tooltipAssociationKey = helper.context.getResourceStringByName(key, -1)
                        tooltipManager.dismissByKey(tooltipAssociationKey ?: "")
                        break
                    }
                }
            }
        }
    }

    /**
     * Has no members and is used here only through the cast to TooltipClickHandler.
     */
    interface ViewSelectedListener
}
