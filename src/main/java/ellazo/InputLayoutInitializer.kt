package ellazo

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import de.talnolor.ui.draganddrop.view.RequestInputField

/**
 * Lazy initializer of a request input field's inner input layout: it takes the field's XML
 * attributes (its id and hint among them) and style, and holds a text that is shown only: the
 * field's click overlay takes the clicks.
 */
class InputLayoutInitializer(
    private val context: Context,
    private val attrs: AttributeSet?,
    private val defStyleAttr: Int,
    field: RequestInputField
) : () -> TextInputLayout {
    override fun invoke(): TextInputLayout = TextInputLayout(context, attrs, defStyleAttr).apply {
        addView(TextInputEditText(this.context).apply {
            isFocusable = false
            isLongClickable = false
        })
    }
}
