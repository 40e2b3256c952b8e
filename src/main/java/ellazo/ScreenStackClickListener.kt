/*
 * Dialog button handler that replaces the navigation's stack with the given screen stack,
 * whichever button was pressed.
 */
package ellazo

import android.content.DialogInterface

class ScreenStackClickListener(
    val screenNavigation: FragmentStackController,
    val stack: NavigationStackScreen
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        screenNavigation.setStack(stack, true)
    }
}
