/*
 * List adapter that builds one product check box per option of a product filter at construction.
 * It serves those same views by position. applyFilter ticks each box whose option bits are all set
 * in a given bitmask.
 */
package ellazo;

import android.content.Context;
import android.view.View;

import de.talnolor.data.ProductFilter;
import de.talnolor.data.ProductFilterOption;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.ui.view.ProductCheckBox;
import de.talnolor.utils.TalnolorTypesKtxKt;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public final class ProductAdapter extends BaseListAdapter {
    /**
     * The index of each box matches the index of its option in filterOptions. applyFilter relies
     * on that pairing.
     */
    public final ArrayList boxes = new ArrayList();

    public final List<ProductFilterOption> filterOptions;
    public ProductAdapter(Context context, ProductFilter filter) {
        // The options list is read once here. Options added to the filter later get no box.
        this.filterOptions = filter.getOptions();
        for (ProductFilterOption filterOption : this.filterOptions) {
            ProductCheckBox checkBox = new ProductCheckBox(context);
            checkBox.setText(filterOption.getTitle());
            // Each box is tagged with its option value, so the value can be recovered from the
            // view.
            checkBox.setTag(filterOption.getValue());
            ViewUtils.setClickableViewBackground(checkBox);
            checkBox.setProductIcon(TalnolorTypesKtxKt.asProductDrawable(filterOption.getIcon(), context));
            this.boxes.add(checkBox);
        }
    }

    @Override
    public final int getCount() {
        return this.boxes.size();
    }

    @Override
    public final View getHeaderView(CustomListView listView) {
        return null;
    }

    @Override
    public final View getView(CustomListView listView, int i) {
        // Returns the same prebuilt instance on every call for a position. Views are never
        // recycled or rebuilt.
        return (View) this.boxes.get(i);
    }

    public final void applyFilter(int value) {
        ArrayList boxes = this.boxes;
        if (boxes.isEmpty()) return;

        for (int i = 0; i < boxes.size(); i++) {
            int optionAsInt = this.filterOptions.get(i).valueAsInt();
            // An option is ticked only if all of its bits are in value. Example: option 4 with
            // value 6 gives 4 & 6 = 4, so the box is ticked. Option 3 with value 6 gives 3 & 6 =
            // 2, which is not 3, so the box is unticked. An option of 0 is ticked for any value.
            boolean checked = (optionAsInt & value) == optionAsInt;
            ((ProductCheckBox) boxes.get(i)).setChecked(checked);
        }
    }
}
