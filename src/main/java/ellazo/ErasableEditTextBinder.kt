/*
 * Pushes a string into the wrapped ErasableEditText and calls setText only when the current text
 * differs.
 */
package ellazo

import de.talnolor.ui.view.ErasableEditText
import kotlin.Unit

class ErasableEditTextBinder(
    private val receiver: ErasableEditText
) : (String) -> Unit {
    override fun invoke(text: String) {
        if (receiver.editText.getEditableText().toString() != text) {
            receiver.editText.setText(text)
        }
    }
}
