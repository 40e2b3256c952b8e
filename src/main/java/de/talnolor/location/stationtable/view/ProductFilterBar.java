package de.talnolor.location.stationtable.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import de.talnolor.android.stationtable.R;
import de.talnolor.data.ProductFilterOption;
import de.talnolor.ui.view.ComplexToggleButton;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.utils.TalnolorTypesKtxKt;

import ellazo.BaseListAdapter;
import ellazo.FilterChangeListener;
import ellazo.ProductFilterResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Horizontal bar of toggle buttons, one for each available product filter option.
 * The selected products are kept as a bit combination.
 */
public class ProductFilterBar extends CustomListView {

    /**
     * Supplies one toggle button per entry of productOptions. buttons stays index-aligned with
     * productOptions, and updateButtonStates and the check listener rely on that.
     */
    public class ProductIconAdapter extends BaseListAdapter {
        /**
         * The toggle buttons, one for each product option.
         */
        public ArrayList<ComplexToggleButton> buttons = new ArrayList<>();

        public ProductIconAdapter() {
        }

        public void bindCheckListener(int index, ComplexToggleButton view) {
            // The listener stores the index, not the option, so a click reads productOptions at
            // that moment. It matches only while buttons and productOptions come from the same
            // rebuild.
            view.setOnCheckedChangeListener(new ProductOptionCheckListener(index));
        }

        public void rebuildButtons() {
            ArrayList<ComplexToggleButton> newButtons = new ArrayList<>();
            for (int idx = 0; idx < productOptions.size(); ++idx) {
                ProductFilterOption option = productOptions.get(idx);
                // create a View from layout for each ProductFilterOption
                ComplexToggleButton view = (ComplexToggleButton) LayoutInflater.from(getContext())
                        .inflate(getItemLayout(), ProductFilterBar.this, false);
                Drawable optionDrawable = TalnolorTypesKtxKt.asProductDrawable(option.getIcon(), getContext());
                view.setImageDrawable(optionDrawable);
                // Update the check mark of that button
                boolean checked = (selectedProducts & option.valueAsInt()) != 0;
                view.setChecked(checked);
                // register for changes in checkbox state
                bindCheckListener(idx, view);
                newButtons.add(view);
            }
            // Swapped in one assignment, so getView and getCount never see a partly built list.
            buttons = newButtons;
        }

        public int getItemLayout() {
            // Read only when buttons are created, so a changed stretchItems shows up at the next
            // rebuildButtons call.
            if (stretchItems) {
                return R.layout.haf_view_stationtable_overview_options_producticon_stretch_horiz;
            }
            return R.layout.haf_view_stationtable_overview_options_producticon;
        }

        @Override
        public final View getView(CustomListView parent, int position) {
            return buttons.get(position);
        }

        @Override
        public final int getCount() {
            return buttons.size();
        }

        @Override
        public final View getHeaderView(CustomListView parent) {
            return null;
        }

        public void updateButtonStates() {
            for (int i = 0; i < productOptions.size(); ++i) {
                ProductFilterOption option = productOptions.get(i);
                // An option counts as selected if any of its bits is set. For example, option
                // 0b0110 with selection 0b0010 is checked.
                boolean isOptionSelected = (option.valueAsInt() & selectedProducts) != 0;
                buttons.get(i).setContentDescription(getResources().getString(R.string.haf_descr_product_filter_text, option.getTitle(), getResources().getString(isOptionSelected ? R.string.haf_descr_product_filter_text_active : R.string.haf_descr_product_filter_text_inactive)));
                buttons.get(i).setChecked(isOptionSelected);
            }
        }
    }

    /**
     * A listener for checkbox changes.
     * <p/>
     * When a checkbox is touched, we update selectedProducts. While updating
     * the selectedProducts, further changes are ignored. This
     * is done using {@link ProductFilterBar#isUpdating}
     */
    public final class ProductOptionCheckListener implements ComplexToggleButton.OnCheckedChangeListener {
        public final int optionIndex;

        public ProductOptionCheckListener(int optionIndex) {
            this.optionIndex = optionIndex;
        }

        @Override
        public final void onCheckedChanged(ComplexToggleButton buttonView, boolean isChecked) {
            // setChecked calls from updateButtonStates below may fire this listener for other
            // buttons. The flag turns those nested calls into no-ops, so one touch changes the
            // selection once.
            if (isUpdating) {
                return;
            }

            // Kept so listeners hear only of real changes. Checking an option whose bits are all
            // already selected leaves the value unchanged and sends nothing.
            int oldSelectedProducts = selectedProducts;
            isUpdating = true;
            int optionValue = productOptions.get(optionIndex).valueAsInt();
            if (isChecked) {
                selectedProducts |= optionValue;
            } else {
                // Clears every bit of the option, even bits another option shares. For example,
                // 0b0111 minus option 0b0011 gives 0b0100.
                selectedProducts &= ~optionValue;
            }
            optionAdapter.updateButtonStates();
            if (oldSelectedProducts != selectedProducts && selectionListener != null) {
                selectionListener.onSelectionChanged(selectedProducts);
            }
            isUpdating = false;
        }
    }

    /**
     * Contains the available product options
     */
    public List<ProductFilterOption> productOptions = Collections.emptyList();

    /**
     * The last available products passed to {@link #setAvailableProducts(int, ProductFilterResolver.ProductFilterUseCase)}
     */
    public int productFilter;

    /**
     * A bit combination of the currently selected products.
     */
    public int selectedProducts;

    /**
     * The isUpdating flag is used to block listeners while the selectedProducts is
     * changed
     */
    public boolean isUpdating = false;

    public ProductIconAdapter optionAdapter;
    public FilterChangeListener selectionListener;

    public boolean stretchItems = false;

    public ProductFilterBar(Context context, AttributeSet attr) {
        super(context, attr);

        setOrientation(HORIZONTAL);
        selectedProducts = getDefaultSelection();

        createAdapter();
        setAdapter(optionAdapter);
    }

    /**
     * Creates the adapter to use with this view.
     */
    public void createAdapter() {
        // Overridable hook called from the constructor, so an override runs before the subclass's
        // own fields are initialised.
        optionAdapter = new ProductIconAdapter();
    }

    /**
     * @return the default value for {@link #selectedProducts}. It is restored by
     * {@link #setAvailableProducts(int, ProductFilterResolver.ProductFilterUseCase)}
     * if the current selection equals it.
     */
    public int getDefaultSelection() {
        return 0;
    }

    /**
     * @return a bit combination of products that are currently selected.
     */
    public int getSelectedProducts() {
        return selectedProducts;
    }

    /**
     * Updates the set of available products and rebuilds the buttons.
     *
     * @param availableProducts The new set of available products
     * @param filterUseCase     The use case for the filter
     */
    public void setAvailableProducts(int availableProducts, ProductFilterResolver.ProductFilterUseCase filterUseCase) {
        productFilter = availableProducts;

        // check if selection is default before changing product options
        boolean keepDefault = selectedProducts == getDefaultSelection();
        // keepDefault is read before this replacement. A default selection is re-read afterwards;
        // any other selection is kept as is, including bits of products no longer offered.
        productOptions = ProductFilterResolver.filterByProducts(getContext(), filterUseCase, productFilter);

        if (keepDefault) {
            selectedProducts = getDefaultSelection();
        }

        // Fill the adapter view
        optionAdapter.rebuildButtons();
        // Must follow rebuildButtons so states and content descriptions land on the new buttons.
        optionAdapter.updateButtonStates();
        adapter.notifyDataSetChanged();
    }

    /**
     * Updates the selected products.
     *
     * @param selectedProducts the new value for selected products
     */
    public void setSelectedProducts(int selectedProducts) {
        // An equal value skips the refresh. Neither path calls selectionListener; only a touch
        // does.
        if (selectedProducts == this.selectedProducts) {
            return;
        }

        this.selectedProducts = selectedProducts;
        boolean wasUpdating = isUpdating;
        isUpdating = true;
        optionAdapter.updateButtonStates();
        isUpdating = wasUpdating;
    }

    /**
     * Sets a listener for selection changes. The listener is called at once with
     * the current selection and whenever the user modifies the selected products.
     *
     * @param listener A listener that gets notified on each change of the selected products or null
     */
    public void setSelectionChangedListener(FilterChangeListener listener) {
        this.selectionListener = listener;
        if (listener != null) {
            // Called at once so the listener starts from the current selection.
            listener.onSelectionChanged(this.selectedProducts);
        }
    }

    public void setStretchItems(boolean stretchItems) {
        if (this.stretchItems != stretchItems) {
            this.stretchItems = stretchItems;
            if (optionAdapter != null) {
                optionAdapter.notifyDataSetChanged();
            }
        }
    }
}
