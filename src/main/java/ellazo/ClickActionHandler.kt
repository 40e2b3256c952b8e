/*
 * Handles a click according to the type fixed at construction, casting the target to the screen
 * that case expects. Type 0 opens PushIntervalFragment under the caller's scope, type 1 restarts
 * the connection search as a button refresh, and any other value marks the contact permission info
 * as closed and shows its dialog. A target of the wrong class throws ClassCastException.
 */
package ellazo

import android.os.Bundle
import de.talnolor.utils.ContactPermissionUtils

internal class ClickActionHandler(private val target: BaseFragment, private val type: Int) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View?) {
        when(type) {
            0 -> {
                val fragment: ScopedOwner = target as ScopedOwner
                val scopeName: String = fragment.scopeName
                val screen = PushIntervalFragment()
                val bundle = Bundle()
                // The new screen receives the caller's scope name under this key.
                bundle.putString("ScopedViewModels.scopeName", scopeName)
                screen.setArguments(bundle)
                fragment.getNavigator().navigateTo(screen, 7)
            }
            1 -> {
                val conOver: ConnectionOverviewFragment = target as ConnectionOverviewFragment
                conOver.viewModel.startSearch(RefreshSource.BUTTON, true)
            }
            else -> {
                val lsf: ViaInputFragment = target as ViaInputFragment
                ContactPermissionUtils.setUserClosedPermissionInfo(true)
                ContactPermissionInfoDialog().show(lsf.getParentFragmentManager(), null)
                return
            }
        }
        return
    }
}
