/*
 * Passes the new text of an erasable edit field to a one-argument function. It does so only while
 * the field reports that it is editing, or while its inner edit text is the input method target.
 * The before-change and after-change hooks do nothing.
 */
package ellazo;

import kotlin.jvm.functions.Function1;
import android.text.Editable;
import android.text.TextWatcher;

import de.talnolor.ui.view.ErasableEditText;

public final class EditTextWatcher implements TextWatcher {

    public final ErasableEditText editText;
    public final Function1 callback;

    public EditTextWatcher(ErasableEditText erasable, Function1 callback) {
        this.editText = erasable;
        this.callback = callback;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        ErasableEditText erasable = this.editText;
        // When neither condition holds, the change is not forwarded and the function is not
        // called.
        if (erasable.getEditing() || erasable.getEditText().isInputMethodTarget()) {
            // A null sequence reaches the function as null, not as an empty string.
            String text = (s != null) ? s.toString() : null;
            this.callback.invoke(text);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void afterTextChanged(Editable s) {

    }
}
