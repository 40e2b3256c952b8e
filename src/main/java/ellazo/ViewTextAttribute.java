/*
 * View property that reads and writes a view's text through ViewCompatHelper and compares
 * CharSequence values by their contents.
 */
package ellazo;

import android.text.TextUtils;
import android.view.View;

public final class ViewTextAttribute extends ViewCompatHelper.ViewPropertyBase {
    public ViewTextAttribute(int tagKey) {
        super(tagKey, CharSequence.class, 64, 30);
    }

    @Override
    public final Object getValue(View view) {
        return ViewCompatHelper.ViewPropertyHelper.getText(view);
    }

    @Override
    public final void setValue(View view, Object value) {
        ViewCompatHelper.ViewPropertyHelper.setText(view, (CharSequence) value);
    }

    @Override
    public final boolean valuesDiffer(Object oldValue, Object newValue) {
        // TextUtils.equals compares characters and treats two nulls as equal, so only a real
        // change in text counts as different.
        return !TextUtils.equals((CharSequence) oldValue, (CharSequence) newValue);
    }
}
