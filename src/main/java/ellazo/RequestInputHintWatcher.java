/*
 * Text watcher that switches an input field between an empty look and a filled look. When the text
 * becomes non-empty, it applies the given top and bottom padding and the filled hint. When the
 * text becomes empty again, it applies collapsedPadding to both and the empty hint. Left and right
 * padding are kept in both cases.
 */
package ellazo;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.talnolor.ui.draganddrop.view.RequestInputField;

public final class RequestInputHintWatcher implements TextWatcher {

    public final int collapsedPadding;
    public final RequestInputField field;
    public final int paddingBottom;
    public final int paddingTop;
    public final TextInputEditText text;
    public final TextInputLayout layout;

    public RequestInputHintWatcher(TextInputLayout tilHint, TextInputEditText tvText, int paddingTop, int paddingBottom, RequestInputField requestInputField, int collapsedPadding) {
        this.layout = tilHint;
        this.text = tvText;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.field = requestInputField;
        this.collapsedPadding = collapsedPadding;
    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        boolean isExpanded = charSequence.length() > 0;
        // The length before the edit is the new length minus the inserted characters plus the
        // removed ones. Typing a first character gives 1 - 1 + 0 = 0, so wasExpanded is false and
        // the filled look applies. Deleting the last character gives 0 - 0 + 1 = 1.
        boolean wasExpanded = charSequence.length() - count + before > 0;

        if (isExpanded != wasExpanded) {
            if (isExpanded) {
                this.text.setPadding((this.text.getPaddingLeft()), (this.paddingTop), (this.text.getPaddingRight()), (this.paddingBottom));

                // A null filled hint falls back to the empty hint.
                this.layout.setHint((this.field.filledHint != null ? this.field.filledHint : this.field.emptyHint));
            } else {
                this.text.setPadding((this.text.getPaddingLeft()), (this.collapsedPadding), this.text.getPaddingRight(), this.collapsedPadding);
                this.layout.setHint(this.field.emptyHint);
            }
        }
    }
}
