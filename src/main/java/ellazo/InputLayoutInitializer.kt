package ellazo

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import de.talnolor.ui.draganddrop.view.RequestInputField

/**
 * Lazy initializer of a request input field's inner input layout: it takes the field's XML
 * attributes (its id and hint among them) and style, and holds a text that is shown only (the
 * field's click overlay takes the clicks). A RequestInputHintWatcher switches the hint and the
 * text's padding as the text turns empty or filled; the empty text is centred.
 */
class InputLayoutInitializer(
    private val context: Context,
    private val attrs: AttributeSet?,
    private val defStyleAttr: Int,
    private val field: RequestInputField
) : () -> TextInputLayout {
    override fun invoke(): TextInputLayout {
        val layout = TextInputLayout(context, attrs, defStyleAttr)
        val text = TextInputEditText(layout.context).apply {
            isFocusable = false
            isLongClickable = false
        }
        layout.addView(text)
        val collapsedPadding = (text.paddingTop + text.paddingBottom) / 2
        text.addTextChangedListener(RequestInputHintWatcher(layout, text, text.paddingTop, text.paddingBottom, field, collapsedPadding))
        text.setPadding(text.paddingLeft, collapsedPadding, text.paddingRight, collapsedPadding)
        return layout
    }
}
