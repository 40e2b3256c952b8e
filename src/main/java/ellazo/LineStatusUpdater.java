/*
 * Runnable that refreshes a line status view from its product: the product icon, the line signet
 * and two optional badges, one for the RT percentage and one for the HIM count. Each view
 * reference is checked for null first, so a layout lacking any of them is simply skipped.
 */
package ellazo;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import de.talnolor.android.R;
import de.talnolor.data.ProductStatistics;
import de.talnolor.data.StyledProductIcon;
import de.talnolor.location.info.LineStatusLineView;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.utils.ProductResourceProvider;

public final class LineStatusUpdater implements Runnable {
    public final LineStatusLineView view;

    public LineStatusUpdater(LineStatusLineView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        LineStatusLineView view = this.view;
        ProductResourceProvider provider = new ProductResourceProvider(view.getContext(), view.product);
        // In list use the icon drawable is not replaced, and the icon view is made invisible just
        // below.
        if (!view.useInList) {
            ImageView iconView = view.locationProductIcon;
            if (iconView != null) {
                iconView.setImageDrawable(provider.getDrawable());
            }
        }
        ImageView imageView = view.locationProductIcon;
        if (imageView != null) {
            // 4 is View.INVISIBLE, which keeps the icon's space in the row; 0 is VISIBLE.
            imageView.setVisibility(view.useInList ? 4 : 0);
        }
        ProductSignetView productSignetView = view.lineNameView;
        if (productSignetView != null) {
            productSignetView.setProductAndVisibility(view.product);
        }
        if (view.percentageView != null) {
            ProductStatistics productStatistics = view.product.getStatistics();
            // The percentage badge shows only when statistics, an RT style and a non-empty RT text
            // all exist; otherwise it is set to 8, View.GONE.
            boolean percentageVisible = (productStatistics == null || productStatistics.getRtStyle() == null || productStatistics.getRtText() == null || productStatistics.getRtText().isEmpty()) ? false : true;
            if (percentageVisible) {
                view.percentageView.setVisibility(0);
                // Text and colors are read again from the product's statistics, with the
                // unknown-percentage string and color as fallbacks when a value is absent.
                view.percentageView.setText(view.product.getStatistics() != null && view.product.getStatistics().getRtText() != null ? view.product.getStatistics().getRtText() : view.getContext().getString(R.string.haf_location_line_percentage_unknown));
                Drawable background = view.percentageView.getBackground();
                Context context = view.getContext();
                int unknownColorRes = R.color.haf_line_status_percentage_unknown;
                // SRC_ATOP tints only the background's drawn pixels, so its shape is kept while
                // its color is replaced.
                background.setColorFilter(view.product.getStatistics() != null && view.product.getStatistics().getRtStyle() != null ? view.product.getStatistics().getRtStyle().getBackgroundColor() : ContextCompat.getColor(context, unknownColorRes), PorterDuff.Mode.SRC_ATOP);
                view.percentageView.setTextColor(view.product.getStatistics() != null && view.product.getStatistics().getRtStyle() != null ? view.product.getStatistics().getRtStyle().getForegroundColor() : ContextCompat.getColor(view.getContext(), R.color.haf_line_status_percentage_unknown));
            } else {
                view.percentageView.setVisibility(8);
            }
        }
        if (view.himCountView != null) {
            ProductStatistics himStatistics = view.product.getStatistics();
            // Same rule for the HIM badge, but when hidden it is set to 4, View.INVISIBLE, so
            // unlike the percentage badge it keeps its space.
            boolean himVisible = (himStatistics == null || himStatistics.getHimStyle() == null || himStatistics.getHimText() == null || himStatistics.getHimText().isEmpty()) ? false : true;
            if (himVisible) {
                view.himCountView.setVisibility(0);
                StyledProductIcon styledProductIcon = view.product.getStatistics().getHimStyle();
                if (styledProductIcon != null) {
                    view.himCountView.getBackground().setColorFilter(styledProductIcon.getBackgroundColor(), PorterDuff.Mode.SRC_ATOP);
                    view.himCountView.setTextColor(styledProductIcon.getForegroundColor());
                }
                view.himCountView.setText(view.product.getStatistics().getHimText());
            } else {
                view.himCountView.setVisibility(4);
            }
        }
    }
}
