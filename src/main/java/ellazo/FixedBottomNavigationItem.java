/*
 * A bottom navigation tab with its own layout that scales down the label of an unselected tab.
 * setDefaultLayoutParams reads the padding values, inflates the layout, binds the content, label
 * and icon views and reads the label scale, all before calling the base implementation. select
 * animates the label back to full size and deselect animates it to that scale, only when animation
 * is requested. Each then calls the base implementation.
 */
package ellazo;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.ui.bottomnavigation.BottomNavigationTab;

public final class FixedBottomNavigationItem extends BottomNavigationTab {
    public float animationScale;

    public FixedBottomNavigationItem(Context context) {
        super(context);
    }

    @Override
    public final void setDefaultLayoutParams() {
        selectedPaddingTop = this.getResources().getInteger(R.integer.haf_bottom_navigation_item_paddingTopActive);
        unselectedPaddingTop = this.getResources().getInteger(R.integer.haf_bottom_navigation_item_paddingTopInActive);

        // assign views from the custom layout
        View view = LayoutInflater.from(getContext()).inflate(R.layout.haf_fixed_bottom_navigation_item, this, true);
        contentView = view.findViewById(R.id.fixed_bottom_navigation_item_container);
        labelView = (TextView) view.findViewById(R.id.fixed_bottom_navigation_item_title);
        iconView = (ImageView) view.findViewById(R.id.fixed_bottom_navigation_item_icon);

        TypedValue typedValue = new TypedValue();
        // Reads the scale as a raw float from the resource; passing true follows resource
        // references to the final value.
        this.getResources().getValue(R.dimen.haf_bottom_navigation_item_animationScale, typedValue, true);
        animationScale = typedValue.getFloat();

        super.setDefaultLayoutParams();
    }

    @Override
    public final void select(int animationDuration, boolean isAnimate) {
        if (isAnimate) {
            labelView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(animationDuration).start();
        }
        super.select(animationDuration, isAnimate);
    }

    @Override
    public final void deselect(int animationDuration, boolean isAnimate) {
        if (isAnimate) {
            labelView.animate().scaleX(animationScale).scaleY(animationScale).setDuration(animationDuration).start();
        }
        super.deselect(animationDuration, isAnimate);
    }
}
