/*
 * Sets up an EditText when the helper is built. The inner holder keeps the field, attaches a cv0
 * as its text watcher, and gives it vu0.b as its editable factory. vu0.b is one static instance
 * shared by every field, created on first use while holding a lock on vu0.a.
 */
package ellazo;

import android.widget.EditText;

public final class EmojiEditTextHelper {
    public final a a;

    public EmojiEditTextHelper(EditText editText) {
        // Fails fast on a null field.
        if (editText == null) {
            throw new NullPointerException("editText cannot be null");
        }
        a = new a(editText);
    }

    public static final class a extends b {
        public final EditText a;
        public final cv0 b;

        public a(EditText editText) {
            a = editText;
            b = new cv0(editText);
            editText.addTextChangedListener(b);
            // Double-checked locking, so only one shared editable factory is ever created.
            if (vu0.b == null) {
                synchronized (vu0.a) {
                    if (vu0.b == null) {
                        vu0.b = new vu0();
                    }
                }
            }
            editText.setEditableFactory(vu0.b);
        }
    }

    public static class b {}
}
