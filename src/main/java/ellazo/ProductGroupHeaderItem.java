/*
 * List header item for one product group of a station table, holding the group's index, display
 * name and icon and naming its header layout. Integer.MAX_VALUE stands for the default group,
 * whose name comes from a string resource and which has no product icon of its own. Any other
 * value indexes the station-table group filter options. When no product icon is found, the default
 * product drawable is used.
 */
package ellazo;

import android.content.Context;
import android.graphics.drawable.Drawable;

import de.talnolor.android.stationtable.R;
import de.talnolor.data.ProductFilterOption;
import de.talnolor.utils.TalnolorTypesKtxKt;
import de.talnolor.utils.ProductResourceProvider;

import java.util.List;

public final class ProductGroupHeaderItem implements LayoutItem {
    public final int groupIndex;
    public final CharSequence groupName;
    public final Drawable icon;

    public ProductGroupHeaderItem(int i, Context context) {
        this.groupIndex = i;

        Drawable drawable;

        if (i == Integer.MAX_VALUE) {
            this.groupName = context.getText(R.string.haf_stationtable_group_default_name);
            context.getString(R.string.haf_descr_header_suffix, context.getString(R.string.haf_stationtable_group_default_name));
            drawable = null;
        } else {
            List<ProductFilterOption> allProductFilterOptions = ProductFilterResolver.getFilterOptions(context, ProductFilterResolver.ProductFilterUseCase.STB_GROUPS);
            // get(i) throws IndexOutOfBoundsException when i lies outside the option list, so
            // callers must pass a valid option index or Integer.MAX_VALUE.
            ProductFilterOption productFilterOption = (ProductFilterOption) allProductFilterOptions.get(i);
            this.groupName = productFilterOption.getTitle();
            context.getString(R.string.haf_descr_header_suffix, groupName);
            drawable = TalnolorTypesKtxKt.asProductDrawable(productFilterOption.getIcon(), context);
        }

        // Both branches can leave drawable null, and this fallback ensures icon always receives
        // the default product drawable in that case.
        if (drawable == null) {
            icon = ProductResourceProvider.getDefaultResources(context).getDrawable();
        } else {
            icon = drawable;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.haf_view_stationtable_entry_group_header;
    }
}
