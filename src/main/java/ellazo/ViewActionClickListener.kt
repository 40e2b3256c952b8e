/*
 * Runs one of three click behaviours chosen by action: 0 resets the route planner avatar and
 * closes navigation, 1 opens a scoped child screen, any other value refreshes settings.
 */
package ellazo

import android.os.Bundle
import android.view.View

/** Click listener whose behaviour is selected by [action]. */
class ViewActionClickListener(val target: BaseScreen, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Each branch casts target, so a mismatched action throws ClassCastException.
        when (action) {
            0 -> {
                val controller = (target as RoutePlannerFragment).controller
                controller.avatarViewModel.reset()
                controller.viewNavigation.close()
            }
            1 -> {
                val scopedOwner = target as ScopedOwner
                val screen = ScopedChildScreen()
                val bundle = Bundle()
                // Hands the owner's scope name to the new screen.
                bundle.putString("ScopedViewModels.scopeName", scopedOwner.scopeName)
                screen.arguments = bundle
                getNavigator(scopedOwner).navigateTo(screen, 7)
            }
            else -> {
                val settingsScreen = target as SettingsScreen
                settingsScreen.viewModel.refresh()
            }
        }
    }
}
