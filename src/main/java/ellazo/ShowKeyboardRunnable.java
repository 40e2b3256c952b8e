/*
 * Runnable that asks the input method manager to show the soft keyboard for the held edit text;
 * flag 1 is InputMethodManager.SHOW_IMPLICIT.
 */
package ellazo;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class ShowKeyboardRunnable implements Runnable {
    public final View view;

    public ShowKeyboardRunnable(EditText editText) {
        this.view = editText;
    }

    @Override
    public final void run() {
        View view2 = this.view;
        ((InputMethodManager) view2.getContext().getSystemService("input_method")).showSoftInput(view2, 1);
    }
}
