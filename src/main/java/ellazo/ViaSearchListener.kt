package ellazo

import android.content.DialogInterface
import android.os.Bundle
import de.talnolor.maps.flyout.FlyoutButtonListener
import de.talnolor.ui.planner.screen.ViaEditScreen

/**
 * The "to the search" button of the flyout's dialog when every via slot is taken: opens the via editor of
 * the stored request, where a via can be removed (it stores the edited request when it closes).
 */
class ViaSearchListener(private val listener: FlyoutButtonListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val screen = ViaEditScreen()
        screen.arguments = Bundle()
        listener.navigator.navigateTo(screen, 7)
    }
}
