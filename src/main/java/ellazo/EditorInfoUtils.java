/*
 * Passes the text to the editor info and marks it as starting at offset zero.
 */
package ellazo;

import android.view.inputmethod.EditorInfo;

public final class EditorInfoUtils {
    public static void setSurroundingSubText(EditorInfo editorInfo, CharSequence charSequence) {
        editorInfo.setInitialSurroundingSubText(charSequence, 0);
    }
}
