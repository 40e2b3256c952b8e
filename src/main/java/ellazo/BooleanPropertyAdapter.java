/*
 * Boolean view property that reads and writes a view's accessibility-heading flag through
 * ViewCompatHelper.Api28Impl. shouldUpdate reports a change only when booleanEquals finds the old
 * and new values different, so setting the same value again is skipped.
 */
package ellazo;

import android.view.View;

public final class BooleanPropertyAdapter extends ViewCompatHelper.ViewPropertyBase {
    public BooleanPropertyAdapter(int id) {
        super(id, Boolean.class, 0, 28);
    }

    @Override
    public final Object getValue(View view) {
        return ViewCompatHelper.Api28Impl.isAccessibilityHeading(view);
    }

    @Override
    public final boolean shouldUpdate(Object oldValue, Object newValue) {
        return !ViewCompatHelper.ViewPropertyBase.booleanEquals((Boolean) oldValue, (Boolean) newValue);
    }

    @Override
    public final void setValue(View view, Object value) {
        ViewCompatHelper.Api28Impl.setAccessibilityHeading(view, (Boolean) value);
    }

}
