/*
 * Lists the product classes offered at a location, one row per filter option. getView inflates a
 * row with an icon and a title and fills it with the location's lines of that class that have
 * signet text. applyExpandable then may wrap the row in an ExpandView, but only when a config flag
 * is set and a matching product has icon text. The empty view is created lazily and takes the
 * current progressMode each time it is requested. applyExpandable dereferences location when the
 * flag is on, so it must be set before rows are built.
 */
package ellazo;

import de.talnolor.app.MainConfig;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.data.Location;
import de.talnolor.data.Product;
import de.talnolor.data.ProductFilterOption;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.ui.view.EmptyAdapterView;
import de.talnolor.ui.view.ExpandView;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.utils.TalnolorTypesKtxKt;
import de.talnolor.utils.LocationUtils;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationProductsAdapter extends BaseListAdapter {

    public final Context context;
    public final ExpandViewAdapter.ClickCallback listener;
    public Location location;
    /**
     * Starts empty, so getCount returns 0 until a list is assigned.
     */
    public List<ProductFilterOption> products = Collections.emptyList();
    public boolean progressMode = false;
    public EmptyAdapterView emptyView;

    public LocationProductsAdapter(Context context, TariffListScreen.ClickCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final synchronized int getCount() {
        return products.size();
    }

    @Override
    public final synchronized View getView(final CustomListView parent, int position) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.haf_view_location_products_line, parent, false);
        ProductFilterOption item = products.get(position);
        ImageView imageProduct = view.findViewById(R.id.image_location_product);
        if (imageProduct != null) {
            imageProduct.setImageDrawable(TalnolorTypesKtxKt.asProductDrawable(item.getIcon(), context));
        }
        ViewUtils.setText((TextView) view.findViewById(R.id.text_location_product), item.getTitle());
        ViewGroup containerProductLines = view.findViewById(R.id.container_location_lines);
        if (containerProductLines != null) {
            Location location = this.location;
            int productClass = item.valueAsInt();
            LayoutInflater inflater = LayoutInflater.from(context);
            // Removes any children the layout was inflated with, so the container holds only the
            // lines added below.
            containerProductLines.removeAllViews();
            for (Product product : LocationUtils.getProductsForClass(location, productClass, true)) {
                View lineItem = inflater.inflate(R.layout.haf_view_location_line_item, containerProductLines, false);
                ProductSignetView signetView = lineItem.findViewById(R.id.location_product_line_item_signet);
                signetView.setProduct(product);
                // Lines without a signet text are not shown.
                if (TextUtils.isEmpty(signetView.getText())) {
                    lineItem = null;
                }
                if (lineItem != null) {
                    containerProductLines.addView(lineItem);
                }
            }
            containerProductLines.setContentDescription(AccessibilityTexts.getLinesDescription(this.location, item.valueAsInt()));
        }

        // May return an ExpandView that wraps this row instead of the row itself.
        return applyExpandable(view, item.valueAsInt());
    }

    @Override
    public final View getEmptyView(final CustomListView parent) {
        ensureEmptyView();
        return emptyView;
    }

    /**
     * Creates the view on first use, then applies the current progressMode on every call, so a
     * change to the flag shows the next time the empty view is requested.
     */
    public final synchronized void ensureEmptyView() {
        if (emptyView == null) {
            emptyView = new EmptyAdapterView(context);
            emptyView.setText(context.getResources().getString(R.string.haf_location_no_lines));
        }
        emptyView.setProgressMode(progressMode);
    }


    public final ViewGroup applyExpandable(ViewGroup view, int productClass) {
        // When LINE_STATUS_FOR_STOPS is off, which is the default, the row is returned unchanged.
        if (!MainConfig.instance.getBoolean("LINE_STATUS_FOR_STOPS", false)) {
            return view;
        }

        boolean expandable = false;
        for (Product product : location.getProducts()) {
            // A product matches when all of its class bits lie within the requested mask. Example:
            // class 4 matches mask 6 because 4 & 6 = 4, but class 8 does not because 8 & 6 = 0.
            if ((product.productClass & productClass) == product.productClass) {
                // Once one matching product has non-empty icon text, expandable stays true for the
                // rest of the loop.
                if (expandable || product.icon.iconText != null && product.icon.iconText.length() > 0) {
                    expandable = true;
                }
            }
        }

        View expandIcon = view.findViewById(R.id.image_location_expand_line);
        if (expandIcon != null) {
            // INVISIBLE keeps the icon's layout space, unlike GONE.
            expandIcon.setVisibility(expandable ? View.VISIBLE : View.INVISIBLE);
            if (expandable) {
                view.setClickable(true);
                ViewUtils.setClickableViewBackground(view);
            }
        }

        if (!expandable) {
            return view;
        }

        ExpandView expandView = new ExpandView(context);
        List<Product> productsForClass = LocationUtils.getProductsForClass(location, productClass);
        // Only products with a non-empty icon label go into the expanded content; the earlier test
        // used icon text, so the two sets can differ.
        ArrayList expandableProducts = new ArrayList<>();
        for (Product product : productsForClass) {
            String iconLabel = product.icon.iconLabel;
            if (iconLabel != null && iconLabel.length() > 0) {
                expandableProducts.add(product);
            }
        }
        ExpandViewAdapter adapter = new ExpandViewAdapter(context, view, expandableProducts);
        adapter.clickCallback = this.listener;
        expandView.contentProvider = adapter;
        expandView.update();
        // Clicks on the row toggle the ExpandView, and the caller receives the ExpandView in place
        // of the row.
        view.setOnClickListener(new ExpandIconListener(expandView));
        return expandView;
    }

    /**
     * On each toggle, shows the collapse icon when the view opens and the expand icon when it
     * closes.
     */
    public static final class ExpandIconListener extends ExpandView.ToggleClickListener {
        public ExpandIconListener(ExpandView expandView) {
            super(expandView);
        }

        @Override
        public final void onToggled(View view, ExpandView expandView, boolean opened) {
            ImageView iconView = view.findViewById(R.id.image_location_expand_line);
            ViewUtils.setImageResource(iconView,
                    opened ? R.drawable.haf_ic_collapse : R.drawable.haf_ic_expand
            );
        }
    }
}
