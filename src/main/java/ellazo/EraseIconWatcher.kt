package ellazo

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import de.talnolor.ui.view.ErasableEditText

/**
 * Shows the erase icon of an [ErasableEditText] while it holds text; the text then keeps clear of
 * the icon by the icon's width beyond the field's own end padding.
 */
class EraseIconWatcher(private val view: ErasableEditText, private val endPadding: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val hasText = !s.isNullOrEmpty()
        view.eraseIcon.visibility = if (hasText) View.VISIBLE else View.GONE
        val editText = view.editText
        val end = if (hasText) endPadding + view.eraseIcon.width else endPadding
        editText.setPaddingRelative(editText.paddingStart, editText.paddingTop, end, editText.paddingBottom)
    }
}
