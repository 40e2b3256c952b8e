package ellazo

import android.widget.TextView
import kotlin.Unit
import de.talnolor.android.R
import de.talnolor.utils.setTextAndVisibility

/** Shows the running usage's elapsed time in the screen's elapsed time view, where the layout has one. */
class UsageStatusBinder(private val root: android.view.View) : (Any?) -> Unit {
    override fun invoke(elapsed: Any?) {
        root.findViewById<TextView>(R.id.text_elapsed_time)?.setTextAndVisibility(elapsed as String?)
    }
}
