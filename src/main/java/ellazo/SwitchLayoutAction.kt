/*
 * When invoked, switches the transition layout to layout 1 and sets the controller's expanded flag
 * to false.
 */
package ellazo

import de.talnolor.ui.view.MagicalTransitionLayout
import kotlin.Unit

public class SwitchLayoutAction(private val layout: MagicalTransitionLayout, private val controller: ConnectionViewModel) : () -> Unit {
   override fun invoke() {
      this.layout.setCurrentLayout(1);
      this.controller.expanded = false;
   }
}
