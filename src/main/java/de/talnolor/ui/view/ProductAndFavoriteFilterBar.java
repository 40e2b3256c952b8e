package de.talnolor.ui.view;

import de.talnolor.app.MainConfig;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import de.talnolor.android.R;
import de.talnolor.location.stationtable.view.ProductFilterBar;


public class ProductAndFavoriteFilterBar extends ProductFilterBar {

    public static final int DEFAULT_INDEX = 0;

    public boolean favoriteChecked;
    public boolean applyingFavorite;

    public ProductAndFavoriteFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void addDefaultProducts() {
        // The favorite button defaults to shown unless the setting disables it.
        buttonAdapter = new FavoriteFilterItem(MainConfig.instance.getBoolean("HOME_MODUL_NEARBY_DEPARTURES_SHOW_FAVORITES_FILTER", true));
    }

    @Override
    public final int getDefaultFilter() {
        // Only with exactly one product is its mask the default filter; otherwise 0.
        return (products.size() == 1) ? products.get(DEFAULT_INDEX).getMask() : 0;
    }

    @Override
    public final int getFilter() {
        return filter;
    }

    public final class FavoriteFilterItem extends ProductFilterBar.ButtonAdapter {
        public final boolean showFavoriteButton;

        public FavoriteFilterItem(boolean showFavoriteButton) {
            super();
            this.showFavoriteButton = showFavoriteButton;
        }

        @Override
        public final void createButtons() {
            super.createButtons();
            if (showFavoriteButton) {
                // The favorite button is appended last, so updateButtons finds it at the final
                // index.
                ComplexToggleButton button = (ComplexToggleButton) LayoutInflater.from(getContext()).inflate(getButtonLayout(), ProductAndFavoriteFilterBar.this, false);
                button.setImageResource(R.drawable.haf_ic_filter_favorite);
                button.setChecked(false);
                button.setOnCheckedChangeListener(new FavoriteToggleListener());
                buttons.add(button);
            }
        }

        @Override
        public final int getButtonLayout() {
            return R.layout.haf_view_product_filter_bar_icon;
        }

        @Override
        public final void bindButton(int i, ComplexToggleButton button) {
            button.setOnCheckedChangeListener(new ProductToggleListener(i));
        }


        @Override
        public final void updateButtons() {
            super.updateButtons();
            if (showFavoriteButton) {
                // Relies on the favorite button being the last entry added in createButtons.
                int favoriteIndex = buttons.size() - 1;
                buttons.get(favoriteIndex).setChecked(favoriteChecked);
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

    public final class FavoriteToggleListener implements ComplexToggleButton.OnCheckedChangeListener {
        @Override

        public final void onCheckedChanged(ComplexToggleButton button, boolean checked) {
            // Guards against re-entry: updateButtons changes button states, which would fire these
            // listeners again.
            if (updating) {
                return;
            }
            updating = true;
            favoriteChecked = checked;
            // Makes product listeners ignore the check changes caused by updateButtons below.
            applyingFavorite = true;

            if (checked) {
                filter = 0;
                buttonAdapter.updateButtons();
                if (filterChangeListener != null) {
                    // -1 signals the favorites filter instead of a product mask.
                    filterChangeListener.onFilterChanged(-1);
                }
            } else {
                // Unchecking favorites only restores a default when no product filter is active;
                // otherwise the current filter stays.
                if (filter <= 0) {
                    filter = getDefaultFilter();
                    buttonAdapter.updateButtons();
                    if (filterChangeListener != null) {
                        filterChangeListener.onFilterChanged(filter);
                    }
                }
            }

            applyingFavorite = false;
            updating = false;
        }
    }

    public final class ProductToggleListener implements ComplexToggleButton.OnCheckedChangeListener {
        public final int productIndex;

        public ProductToggleListener(int productIndex) {
            this.productIndex = productIndex;
        }

        @Override
        public final void onCheckedChanged(ComplexToggleButton button, boolean checked) {
            if (applyingFavorite || updating) {
                return;
            }

            updating = true;
            favoriteChecked = false;
            int mask = products.get(productIndex).getMask();
            if (checked) {
                // Product masks are bits; for masks 1 and 4, checking both gives filter 5, then
                // unchecking 1 leaves 4.
                filter |= mask;
            } else {
                filter &= ~mask;
            }

            // With a single product, clearing it falls back to the favorites filter rather than an
            // empty filter.
            if (filter == 0 && products.size() == 1) {
                favoriteChecked = true;
            }

            buttonAdapter.updateButtons();

            if (filterChangeListener != null) {
                filterChangeListener.onFilterChanged(favoriteChecked ? -1 : filter);
            }

            updating = false;

        }
    }
}
