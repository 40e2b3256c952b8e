/*
 * A callback that shows the group when passed true, while false leaves the current visibility
 * unchanged rather than hiding it.
 */
package ellazo

import androidx.constraintlayout.widget.Group
import de.talnolor.utils.setVisible
import kotlin.Unit

class GroupVisibilityHandler(private val group: Group): (Boolean) -> Unit {
    override fun invoke(errorVisible: Boolean) {
        if (errorVisible) {
            group.setVisible(true)
        }
    }
}
