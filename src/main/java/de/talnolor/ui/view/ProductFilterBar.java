/*
 * Shows one toggle button per product of a ProductList and keeps the selection as a bitmask.
 * Tapping a button sets or clears that product's bit, re-syncs every button's checked state and
 * description, and notifies the listener only if the mask changed. Buttons exist only after
 * setAvailableProducts builds the list, and the updating flag stops nested toggle callbacks from
 * running the handler again.
 */
package de.talnolor.ui.view;

import de.talnolor.app.MainConfig;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.talnolor.android.R;
import ellazo.BaseListAdapter;
import ellazo.DrawableUtils;
import de.talnolor.utils.ProductList;

import java.util.ArrayList;
import java.util.List;

public class ProductFilterBar extends CustomListView implements ProductSelectable {

    /**
     * Set while a toggle is handled, so any listener calls caused by the setChecked calls in
     * updateButtons return early.
     */
    protected boolean updating = false;
    protected int selectedProducts;
    /**
     * Null until setAvailableProducts; updateButtons does nothing and setStretchItems skips the
     * rebuild while it is null.
     */
    protected ProductList products;
    protected ProductFilterAdapter adapter;
    protected int availableProducts;
    protected ProductSelectable.SelectionChangedListener selectionListener;

    private boolean stretchItems = false;
    private boolean showText = false;

    public ProductFilterBar(Context context) {
        super(context);
        init();
    }

    public ProductFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProductFilterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setSelectionChangedListener(ProductSelectable.SelectionChangedListener listener) {
        selectionListener = listener;
    }

    /**
     * Takes effect only on the next rebuild; nothing is rebuilt here.
     */
    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    private void init() {
        if (isVertical()) {
            setOrientation(LinearLayout.VERTICAL);
        } else {
            setOrientation(LinearLayout.HORIZONTAL);
        }
        // The default mask is in place before the adapter exists.
        selectedProducts = defaultSelection();
        createAdapter();
        setAdapter(adapter);
    }

    protected boolean isVertical() {
        // Read from the config on every call, and rebuildButtons and getItemLayout call it per
        // button.
        return MainConfig.instance.getBoolean("STATIONTABLE_FILTER_VERTICAL", false);
    }

    protected void createAdapter() {
        adapter = new ProductFilterAdapter();
    }

    /**
     * An unchanged mask returns early; setting the mask here never calls notifySelectionChanged.
     */
    public void setSelectedProducts(int selectedProducts) {
        if (selectedProducts == this.selectedProducts) {
            return;
        }
        this.selectedProducts = selectedProducts;
        adapter.updateButtons();
    }

    public int getSelectedProducts() {
        return selectedProducts;
    }

    public void setAvailableProducts(int products, int productOrder) {
        availableProducts = products;
        // Checked before the list is replaced; calling defaultSelection again afterward lets an
        // overriding version answer for the new product set, while in this class both calls return
        // 0.
        boolean resetSelectionAfterRebuild = selectedProducts == defaultSelection();
        this.products = new ProductList(getContext(), productOrder, availableProducts);
        if (resetSelectionAfterRebuild) {
            // keep the default selection if it was still untouched
            selectedProducts = defaultSelection();
        }
        // Rebuild creates the buttons and update then adds their content descriptions; getAdapter
        // returns the adapter set in init.
        adapter.rebuildButtons();
        adapter.updateButtons();
        getAdapter().notifyDataSetChanged();
    }

    public boolean isStretchItems() {
        return stretchItems;
    }

    public void setStretchItems(boolean stretchItems) {
        if (this.stretchItems == stretchItems) {
            return;
        }
        this.stretchItems = stretchItems;
        // Only rebuilt when products exist, because rebuildButtons iterates them and getItemLayout
        // picks a stretch layout from this flag.
        if (adapter != null) {
            if (products != null) {
                adapter.rebuildButtons();
                adapter.updateButtons();
            }
            adapter.notifyDataSetChanged();
        }
    }

    protected void notifySelectionChanged(int selectedProducts) {
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selectedProducts);
        }
    }

    /**
     * @return selected products by default
     */
    protected int defaultSelection() {
        return 0;
    }

    protected class ProductFilterAdapter extends BaseListAdapter {

        /**
         * Position i holds the button for product index i of the current ProductList.
         */
        protected List<ComplexToggleButton> buttons = new ArrayList<>();

        @Override
        public int getItemCount() {
            return buttons.size();
        }

        @Override
        public View getEmptyView(ViewGroup parent) {
            return null;
        }

        @Override
        public View getView(int position, ViewGroup parent) {
            return buttons.get(position);
        }

        protected void rebuildButtons() {
            // Built into a new list and swapped in at the end; inflated with attachToRoot false
            // because the list view adds each button through getView.
            List<ComplexToggleButton> rebuilt = new ArrayList<>();
            for (int i = 0; i < products.size(); i++) {
                ComplexToggleButton button = (ComplexToggleButton) LayoutInflater.from(ProductFilterBar.this.getContext()).inflate(getItemLayout(), ProductFilterBar.this, false);

                button.setImageDrawable(DrawableUtils.getDrawable(products.getIcon(i)));
                // Text appears for a vertical bar or with showText; a vertical bar lays each
                // button out horizontally, and a horizontal bar puts the icon over the text.
                if (isVertical() || showText) {
                    button.setText(products.getName(i));
                    button.setOrientation(isVertical() ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                }
                // Example: bit 4 with selection 6 gives 4 & 6 = 4, so the button starts checked.
                boolean checked = (products.getProductBit(i) & selectedProducts) != 0;

                button.setChecked(checked);

                bindListener(i, button);
                rebuilt.add(button);
            }
            buttons = rebuilt;
        }

        protected void bindListener(int i, ComplexToggleButton button) {
            // set up the listener for this index for the behaviour defined in
            // ProductToggleListener
            button.setOnCheckedChangeListener(new ProductToggleListener(i));
        }

        /**
         * A vertical bar wins over stretching, and stretching over the default icon layout.
         */
        protected int getItemLayout() {
            if (isVertical()) {
                return R.layout.haf_view_stationtable_overview_options_producticon_text;
            }
            if (isStretchItems()) {
                return R.layout.haf_view_stationtable_overview_options_producticon_stretch_horiz;
            }
            return R.layout.haf_view_stationtable_overview_options_producticon;
        }

        /**
         * Needs buttons to match the current products one to one, which rebuildButtons ensures
         * after each new ProductList.
         */
        protected void updateButtons() {
            if (products == null) {
                return;
            }
            for (int i = 0; i < products.size(); i++) {
                boolean checked = (products.getProductBit(i) & selectedProducts) != 0;
                ComplexToggleButton button = buttons.get(i);
                // The description joins the product name with an active or inactive string so
                // accessibility tools read the state.
                button.setContentDescription(getResources().getString(de.talnolor.common.R.string.haf_descr_product_filter_text, products.getName(i), checked ?
                        getResources().getString(de.talnolor.common.R.string.haf_descr_product_filter_text_active) :
                        getResources().getString(de.talnolor.common.R.string.haf_descr_product_filter_text_inactive)));
                buttons.get(i).setChecked(checked);
            }
        }

    }

    /**
     * Implements the steps necessary for a filter change to take place.
     * Main points:
     * - read filter bit
     * - set or unset the filter bit
     * - update the buttons visual state
     * - send the notification
     * - update this components state
     */
    private class ProductToggleListener implements ComplexToggleButton.ToggleCheckedListener {
        // index of this listener's product
        private int productBit;

        /**
         * Receives the product index from rebuildButtons.
         */
        public ProductToggleListener(int bit) {
            productBit = bit;
        }

        @Override
        public void onCheckedChanged(ComplexToggleButton buttonView, boolean isChecked) {
            // A nested callback from the setChecked calls below returns here without touching the
            // mask.
            if (updating) {
                return;
            }

            int previousSelection = selectedProducts;

            updating = true;

            // bit of changed product from local value
            int changed = products.getProductBit(productBit);

            // update current filter state
            if (isChecked) {
                selectedProducts |= changed;
            } else {
                // Example: selection 0b0101 with changed 0b0100 unchecked gives 0b0001.
                selectedProducts &= ~changed;
            }
            // Runs while updating is still true, so checked-state callbacks from these buttons
            // stop at the guard.
            adapter.updateButtons();

            // Checking a bit that is already set leaves the mask equal, so no notification is
            // sent.
            if (previousSelection != selectedProducts) {
                notifySelectionChanged(selectedProducts);
            }

            updating = false;
        }
    }
}
