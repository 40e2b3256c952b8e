/*
 * Exposes the alpha of a view group's children as one animatable float, kept in a view tag so that
 * reads return the last value set.
 */
package ellazo;

import android.util.Property;
import android.view.ViewGroup;

import com.google.android.material.R;

/**
 * Animates alpha transparency for all children of the given container.
 */
public final class ChildrenAlphaProperty extends Property<ViewGroup, Float> {

    public static final ChildrenAlphaProperty CHILDREN_ALPHA = new ChildrenAlphaProperty();

    public ChildrenAlphaProperty() {
        super(Float.class, "childrenAlpha");
    }

    @Override
    public Float get(ViewGroup group) {
        Float value = (Float) group.getTag(R.id.mtrl_internal_children_alpha_tag);
        // A group that was never set reports fully opaque, 1.
        return value != null ? value : 1f;
    }

    @Override
    public void set(ViewGroup group, Float childrenAlpha) {
        float alpha = childrenAlpha;
        group.setTag(R.id.mtrl_internal_children_alpha_tag, alpha);
        // Only the children present now are changed; a child added later keeps its own alpha.
        for (int i = 0, count = group.getChildCount(); i < count; i++) {
            group.getChildAt(i).setAlpha(alpha);
        }
    }
}
