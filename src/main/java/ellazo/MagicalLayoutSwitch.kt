/*
 * When invoked, switches the transition layout to layout index 2 and marks the connection card
 * state as expanded.
 */
package ellazo

import de.talnolor.ui.view.MagicalTransitionLayout
import kotlin.Unit

internal class MagicalLayoutSwitch(
    private val layout: MagicalTransitionLayout,
    private val cardState: ConnectionViewModel
) : () -> Unit {
    override fun invoke() {
        layout.setCurrentLayout(2)
        cardState.expanded = true
    }
}
