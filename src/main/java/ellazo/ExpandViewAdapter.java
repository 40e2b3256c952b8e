/*
 * Supplies the views an ExpandView shows: one line-status row per product when expanded, an empty
 * list when collapsed, and the given container as content. Expanded rows are inflated once and
 * cached. Rows for products that carry message IDs get a click listener. When a ClickCallback is
 * set, that listener opens a LineInfoFragment for its product through the screen's navigator.
 */
package ellazo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.R;
import de.talnolor.data.Product;
import de.talnolor.location.info.LineStatusLineView;
import de.talnolor.ui.view.ExpandView;
import de.talnolor.utils.ParcelUtilsKt;

import java.util.ArrayList;
import java.util.List;

public final class ExpandViewAdapter implements ExpandView.ExpandContentProvider {
    public final ViewGroup container;
    public final Context context;
    public final List<Product> products;
    public ClickCallback clickCallback;
    /**
     * Filled by the first getExpandedViews call and returned unchanged afterwards. Later changes
     * to the product list, or a different parent, do not rebuild it.
     */
    public ArrayList cachedViews;

    public ExpandViewAdapter(Context context, ViewGroup container, ArrayList products) {
        this.context = context;
        this.container = container;
        this.products = products;
    }

    @Override
    public final List<View> getExpandedViews(ViewGroup parent) {
        if (this.cachedViews == null) {
            ArrayList arrayList = new ArrayList();
            Context context = this.context;
            for (Product entry : this.products) {
                LineStatusLineView lineStatusView = (LineStatusLineView) LayoutInflater.from(context).inflate((int) R.layout.haf_view_stationinfo_line_status, parent, false);
                lineStatusView.setProduct((Product) entry);
                // Only products with at least one message ID become clickable; other rows have no
                // listener.
                if (entry.himMessageIds.size() > 0) {
                    lineStatusView.setOnClickListener(new ProductClickListener(entry));
                }
                // 8 is View.GONE, so the next icon is hidden on every row.
                lineStatusView.setNextIconVisibility(8);
                arrayList.add(lineStatusView);
            }
            this.cachedViews = arrayList;
        }
        return this.cachedViews;
    }

    @Override
    public final ViewGroup getContentView() {
        return this.container;
    }

    @Override
    public final ArrayList getCollapsedViews() {
        return new ArrayList();
    }

    public final class ProductClickListener implements View.OnClickListener {
        public final Product product;

        public ProductClickListener(Product product) {
            this.product = product;
        }

        @Override
        public final void onClick(View v) {
            // The callback is read at click time, so one set after the rows were built still
            // applies. With none set, the click does nothing.
            ClickCallback callback = ExpandViewAdapter.this.clickCallback;
            if (callback != null) {
                // The callback must be a TariffListScreen.ProductClickCallback; any other
                // implementation fails this cast.
                TariffListScreen screen = ((TariffListScreen.ProductClickCallback) callback).outer;
                Product product = this.product;
                Bundle args = new Bundle();
                ParcelUtilsKt.putProduct(args, "ARG_PRODUCT_KEY", product);
                LineInfoFragment fragment = new LineInfoFragment();
                fragment.setArguments(args);
                TalnolorUtilsKt.getNavigator(screen).navigate(fragment, 7);
            }
        }
    }

    public interface ClickCallback {
    }
}
