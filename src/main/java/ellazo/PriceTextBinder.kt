/*
 * A function object that puts the given text into the view's price TextView, looking it up on each
 * call and doing nothing when the view lacks it.
 */
package ellazo

import android.view.View
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.utils.setTextAndVisibility
import kotlin.Unit

class PriceTextBinder( view: View): (String?) -> Unit {
    private val view = view
    override fun invoke(text: String?) {
       view.findViewById<TextView>(R.id.text_msp_price)?.let { priceView ->
            priceView.setTextAndVisibility(text)
        }
    }

}
