/*
 * A non-null string shows the view and becomes its text; null hides it without clearing the old
 * text.
 */
package ellazo

import android.widget.TextView
import de.talnolor.utils.setVisible
import kotlin.Unit

class TextViewVisibilityUpdater(private val textView: TextView) : (@JvmSuppressWildcards String?) -> Unit {
    override fun invoke(source: @JvmSuppressWildcards String?) {
        textView.setVisible(source != null)
        source?.let {
            textView.text = it
        }
    }
}
