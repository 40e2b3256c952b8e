/*
 * Builds one grid row for a change of line. It inflates haf_view_change_line into itself and keeps
 * its PerlView and product icon. It also shows or hides the bottom dividers and loads the change
 * product icon.
 */
package de.talnolor.ui.view;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.gridlayout.widget.GridLayout;

import de.talnolor.android.R;
import de.talnolor.ui.view.perl.PerlView;
import de.talnolor.utils.ProductResourceProvider;
import de.talnolor.utils.StyledLineResourceProvider;
import de.talnolor.utils.ViewUtils;

public class ChangeLineView extends GridLayout {

    public ImageView productIconView;
    public PerlView perlView;

    public ChangeLineView(ComponentActivity context) {
        super(context, null);
        setMinimumHeight(context.getResources().getDimensionPixelSize(R.dimen.haf_min_conn_line_height));

        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_change_line, this, true);
        perlView = (PerlView) findViewById(R.id.perl);
        productIconView = (ImageView) findViewById(R.id.image_product_icon);

        final View dividerBottom = findViewById(R.id.divider_bottom);
        boolean dividersEnabled = context.getResources().getBoolean(R.bool.haf_dividers_enabled);
        ViewUtils.setVisible(dividerBottom, dividersEnabled);

        final View dividerBottomStart = findViewById(R.id.divider_bottom_start);
        TypedArray a = getContext().obtainStyledAttributes(new int[]{R.attr.perlDividerStartVisibility});
        // The theme attribute is an index into ViewUtils.VIEW_VISIBILITY, defaulting to index 2;
        // the start divider shows only when dividers are enabled and that entry is VISIBLE.
        int stub_visibility = ViewUtils.VIEW_VISIBILITY[a.getInteger(0, 2)];
        ViewUtils.setVisible(dividerBottomStart, dividersEnabled && stub_visibility == View.VISIBLE);
        a.recycle();


        ProductResourceProvider resProvider = StyledLineResourceProvider.forChange(getContext());

        // If loading the icon fails, it is hidden as INVISIBLE, which keeps its space in the grid
        // so the row layout does not shift.
        try {
            Bitmap bitmap = resProvider.getBitmap(getContext().getResources().getDimensionPixelSize(R.dimen.haf_journey_details_product_icon_maxheight));
            productIconView.setImageBitmap(bitmap);
        } catch (Exception e) {
            productIconView.setVisibility(INVISIBLE);
        }

        setFocusable(true);
    }

}
