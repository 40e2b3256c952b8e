package ellazo

import de.talnolor.ui.view.ErasableEditText

/**
 * Puts the observed text into an [ErasableEditText]; a text equal to the field's leaves it alone,
 * so the cursor stays where the user typed.
 */
class EditTextUpdater(private val view: ErasableEditText) : (CharSequence) -> kotlin.Unit {
    override fun invoke(text: CharSequence) {
        if (view.editText.text.toString() != text.toString()) {
            view.setText(text)
        }
    }
}
