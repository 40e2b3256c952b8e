package ellazo

import android.widget.TextView
import de.talnolor.utils.setVisible
import kotlin.Unit

/**
 * Shows the given text in a [TextView]. If the text is null, the [TextView] is hidden.
 */
class TextViewVisibilityUpdater2(private val textView: TextView) : (String?) -> Unit {
    /**
     * A null value only hides the view. The old text stays and is shown again if the view becomes
     * visible.
     */
    override fun invoke(newHeader: String?) {
        textView.setVisible(newHeader != null)
        newHeader?.let { textView.text = it }
    }

}
