package ellazo

import android.os.Bundle
import android.view.View

class ActionClickListener(val target: BaseFragment, val clickAction: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Action 0 requires target to be an EmergencyContactEditFragment, any other value a
        // PushIntervalFragment; a mismatch throws ClassCastException.
        when (clickAction) {
            0 -> {
                val settingsFragment =
                    target as EmergencyContactEditFragment
                settingsFragment.viewModel.onLeave()
                TalnolorNavigationProvider.getNavigator(settingsFragment).trimRoute()
            }
            else -> {
                val intervalScreen =
                    target as PushIntervalFragment
                val scopeName: String = intervalScreen.scopeName
                val fragment = FlagsCheckboxFragment()
                val bundle = Bundle()
                // The screen's scope name goes on, so the monitor flags screen shares the
                // screen's scoped view models.
                bundle.putString("ScopedViewModels.scopeName", scopeName)
                fragment.setArguments(bundle)
                TalnolorNavigationProvider.getNavigator(intervalScreen)
                    .push(fragment, 7)
            }
        }
    }

}
