/*
 * Function that shows the group when passed true and leaves its visibility unchanged when passed
 * false.
 */
package ellazo

import androidx.constraintlayout.widget.Group
import de.talnolor.utils.setVisible
import kotlin.Unit

class GroupVisibilityHandler2(private val group: Group) : Function1<Boolean, Unit> {
    override fun invoke(errorVisible: Boolean) {
        if (errorVisible) {
            group.setVisible(true)
        }
    }
}
