/*
 * Makes the view visible only when the value is exactly true, so null counts as false.
 */
package ellazo

import android.view.View
import de.talnolor.utils.setVisible
import kotlin.Unit

class LockCodeVisibilityUpdater(private val view: View?) : (Boolean?) -> Unit
{
    override fun invoke(value: Boolean?)
    {
        view?.setVisible(value == true)
    }
}
