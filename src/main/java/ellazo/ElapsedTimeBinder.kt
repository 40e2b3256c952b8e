/*
 * Writes a given text into the elapsed-time view inside a container view.
 */
package ellazo

import android.view.View
import android.widget.TextView

import de.talnolor.utils.setTextAndVisibility

import kotlin.jvm.internal.Lambda
import kotlin.Unit

class ElapsedTimeBinder(private val container: View) : Lambda<Unit>(1), (String?) -> Unit {

    /**
     * The view is looked up again on every call, and nothing happens if the container lacks it.
     */
    override fun invoke(text: String?) {
        val textView = container.findViewById<TextView>(de.talnolor.android.R.id.text_elapsed_time)
        if (textView != null) {
            textView.setTextAndVisibility(text)
        }
    }
}
