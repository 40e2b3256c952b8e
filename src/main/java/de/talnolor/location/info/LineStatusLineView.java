/*
 * Shows one line's status row: a product signet, a percentage, a message count and a next arrow.
 * The useInList XML attribute decides whether the location product icon is visible and whether the
 * bottom divider can appear. Filling the row is left to a LineStatusUpdater posted to the UI
 * thread. That happens whenever a non-null product is set, and again when the view is attached to
 * a window, so a product set before attachment is applied once more on attach.
 */
package de.talnolor.location.info;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.data.Product;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ViewUtils;

import ellazo.LineStatusUpdater;

/**
 * Displays a single line status entry
 */
public class LineStatusLineView extends LinearLayout {

    /**
     * This default also applies when the view is created in code without attributes.
     */
    public boolean useInList = true;

    public Product product;
    public ProductSignetView lineNameView;
    public TextView percentageView;
    public TextView himCountView;
    public ImageView nextIcon;
    public ImageView locationProductIcon;

    public LineStatusLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.haf_view_line_status_line, this, true);

        // attrs is null when the view is constructed from code, in which case the styled
        // attributes are not read and useInList stays true.
        if (attrs != null) {
            TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs,
                    de.talnolor.common.R.styleable.LineStatusLineView, 0, 0);
            try {
                useInList = ta.getBoolean(de.talnolor.common.R.styleable.LineStatusLineView_useInList, true);
            } finally {
                // Recycling in finally returns the TypedArray even if reading the attribute
                // throws.
                ta.recycle();
            }
        }

        lineNameView = findViewById(R.id.text_line_status_name);
        percentageView = findViewById(R.id.text_line_status_percentage);
        himCountView = findViewById(R.id.text_line_status_himcount);
        nextIcon = findViewById(R.id.image_line_next);

        locationProductIcon = findViewById(R.id.image_location_product);
        if (locationProductIcon != null) {
            // INVISIBLE rather than GONE keeps the icon's space in list rows. Outside a list it is
            // shown.
            locationProductIcon.setVisibility(useInList ? View.INVISIBLE : View.VISIBLE);
        }


        View divider = findViewById(R.id.divider_bottom);
        // The divider shows only in list mode and only when the dividers resource flag is true.
        ViewUtils.setVisible(divider, useInList && context.getResources().getBoolean(R.bool.haf_dividers_enabled));
    }

    @Override
    public final void onAttachedToWindow() {
        // Without a product there is nothing to show, so no update is posted on attach.
        if (product != null) {
            AppUtils.runOnUiThread(new LineStatusUpdater(this));
        }
        super.onAttachedToWindow();
    }

    public void setNextIconVisibility(int vis) {
        if (nextIcon != null) {
            nextIcon.setVisibility(vis);
        }
    }

    /**
     * Setting null stores null and posts no update, so the row's views are not changed from here.
     */
    public void setProduct(Product prod) {
        product = prod;
        if (product != null) {
            AppUtils.runOnUiThread(new LineStatusUpdater(this));
        }
    }
}
