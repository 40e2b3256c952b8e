/*
 * Extends the product filter bar with an optional favorites toggle that excludes the product
 * selection. createAdapter installs a FavoriteFilterItem, which builds the product buttons,
 * appends the favorite button last and binds one ProductToggleListener per product index. Both
 * listeners change shared state, namely the selectedProducts bit mask, favoriteChecked and the
 * isUpdating and applyingFavorite guards, then redraw every button through updateButtonStates and
 * notify selectionListener, where -1 means the favorites filter is active. Whether the favorite
 * button exists comes from the config key HOME_MODUL_NEARBY_DEPARTURES_SHOW_FAVORITES_FILTER,
 * which defaults to true.
 */
package de.talnolor.ui.view;

import de.talnolor.app.MainConfig;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import de.talnolor.android.R;
import de.talnolor.location.stationtable.view.ProductFilterBar;


public class ProductAndFavoriteFilterBar extends ProductFilterBar {

    /**
     * Index of the product option whose value becomes the default when exactly one option exists.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Source for the favorite button's checked state whenever updateButtonStates runs.
     */
    public boolean favoriteChecked;
    /**
     * True only while FavoriteToggleListener runs, so product listeners ignore the state changes
     * it triggers.
     */
    public boolean applyingFavorite;

    public ProductAndFavoriteFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void createAdapter() {
        // The config flag is read once, when the adapter is created.
        optionAdapter = new FavoriteFilterItem(MainConfig.instance.getBoolean("HOME_MODUL_NEARBY_DEPARTURES_SHOW_FAVORITES_FILTER", true));
    }

    @Override
    public final int getDefaultSelection() {
        // Example: a single option with value 4 gives a default of 4; with zero or several options
        // the default selects no product.
        return (productOptions.size() == 1) ? productOptions.get(DEFAULT_INDEX).valueAsInt() : 0;
    }

    @Override
    public final int getSelectedProducts() {
        // Returns the raw bit mask; it never reports -1 for the favorites filter.
        return selectedProducts;
    }

    /**
     * Adapter that adds the favorite button after the product buttons and keeps it last.
     */
    public final class FavoriteFilterItem extends ProductFilterBar.ProductIconAdapter {
        public final boolean showFavoriteButton;

        public FavoriteFilterItem(boolean showFavoriteButton) {
            super();
            this.showFavoriteButton = showFavoriteButton;
        }

        @Override
        public final void rebuildButtons() {
            // The product buttons are built first so the favorite button ends up after them.
            super.rebuildButtons();
            if (showFavoriteButton) {
                // The favorite button is appended last, so updateButtonStates finds it at the final
                // index.
                ComplexToggleButton button = (ComplexToggleButton) LayoutInflater.from(getContext()).inflate(getItemLayout(), ProductAndFavoriteFilterBar.this, false);
                button.setImageResource(R.drawable.haf_ic_filter_favorite);
                // Unchecked before its listener is attached, so setup triggers no favorite
                // callback.
                button.setChecked(false);
                button.setOnCheckedChangeListener(new FavoriteToggleListener());
                buttons.add(button);
            }
        }

        @Override
        public final int getItemLayout() {
            return R.layout.haf_view_product_filter_bar_icon;
        }

        @Override
        public final void bindCheckListener(int i, ComplexToggleButton button) {
            // The index points into productOptions, where the listener later looks up the
            // product's bit mask.
            button.setOnCheckedChangeListener(new ProductToggleListener(i));
        }


        @Override
        public final void updateButtonStates() {
            // Product buttons are refreshed first, then the favorite button from favoriteChecked.
            super.updateButtonStates();
            if (showFavoriteButton) {
                // Relies on the favorite button being the last entry added in rebuildButtons.
                int favoriteIndex = buttons.size() - 1;
                buttons.get(favoriteIndex).setChecked(favoriteChecked);
                // The accessibility text combines the favorites label with an active or inactive
                // word, read from the state set on the line above.
                buttons.get(favoriteIndex).setContentDescription(getContext().getResources().getString(
                        R.string.haf_descr_product_filter_text,
                        getContext().getResources().getString(R.string.haf_descr_filter_favorites),
                        buttons.get(favoriteIndex).isChecked() ?
                                getResources().getString(R.string.haf_descr_product_filter_text_active) :
                                getResources().getString(R.string.haf_descr_product_filter_text_inactive))
                );
            }
        }

    }

    /**
     * Turning favorites on clears every product; turning them off with no products selected
     * restores the default selection.
     */
    public final class FavoriteToggleListener implements ComplexToggleButton.OnCheckedChangeListener {
        @Override

        public final void onCheckedChanged(ComplexToggleButton button, boolean checked) {
            // Guards against re-entry: updateButtonStates changes button states, which would fire these
            // listeners again.
            if (isUpdating) {
                return;
            }
            // Set before updateButtonStates so the resulting check changes return early in both
            // listeners.
            isUpdating = true;
            favoriteChecked = checked;
            // Makes product listeners ignore the check changes caused by updateButtonStates below.
            applyingFavorite = true;

            // Checking favorites clears the product mask and reports -1.
            if (checked) {
                selectedProducts = 0;
                optionAdapter.updateButtonStates();
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(-1);
                }
            } else {
                // Products are restored only when none remain selected; otherwise nothing changes
                // and nothing is reported.
                if (selectedProducts <= 0) {
                    selectedProducts = getDefaultSelection();
                    optionAdapter.updateButtonStates();
                    if (selectionListener != null) {
                        selectionListener.onSelectionChanged(selectedProducts);
                    }
                }
            }

            // Both guards are reset only after the listener has been notified.
            applyingFavorite = false;
            isUpdating = false;
        }
    }

    /**
     * Toggles one product's bit in selectedProducts and always turns favorites off.
     */
    public final class ProductToggleListener implements ComplexToggleButton.OnCheckedChangeListener {
        public final int productIndex;

        public ProductToggleListener(int productIndex) {
            this.productIndex = productIndex;
        }

        @Override
        public final void onCheckedChanged(ComplexToggleButton button, boolean checked) {
            // Ignores the check changes caused by updateButtonStates from either listener.
            if (applyingFavorite || isUpdating) {
                return;
            }

            isUpdating = true;
            favoriteChecked = false;
            // Example: selection 0b0101 and mask 0b0100; unchecking gives 0b0001, checking leaves
            // 0b0101.
            int mask = productOptions.get(productIndex).valueAsInt();
            if (checked) {
                selectedProducts |= mask;
            } else {
                selectedProducts &= ~mask;
            }

            // With a single product, unchecking it leaves nothing selected, so favorites is
            // switched on instead; with several products an empty mask 0 is reported.
            if (selectedProducts == 0 && productOptions.size() == 1) {
                favoriteChecked = true;
            }

            optionAdapter.updateButtonStates();

            if (selectionListener != null) {
                // Reports -1 while favorites is on, otherwise the new mask.
                selectionListener.onSelectionChanged(favoriteChecked ? -1 : selectedProducts);
            }

            isUpdating = false;

        }
    }
}
