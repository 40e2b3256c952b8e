package ellazo

import android.os.Bundle
import android.view.View

class ActionClickListener(val target: BaseFragment, val clickAction: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Action 0 requires target to be an EmergencyContactEditFragment, any other value a
        // JourneyLocationViewModelFragment; a mismatch throws ClassCastException.
        when (clickAction) {
            0 -> {
                val settingsFragment =
                    target as EmergencyContactEditFragment
                settingsFragment.viewModel.onLeave()
                TalnolorNavigationProvider.getNavigator(settingsFragment).trimRoute()
            }
            else -> {
                val locationViewModelFragment =
                    target as JourneyLocationViewModelFragment
                val locationContextId: String = locationViewModelFragment.selectedLocation
                val fragment: ScopedFragment = ScopedFragment()
                val bundle = Bundle()
                // The selected location id becomes the scope name, so the pushed fragment shares
                // that location's scoped view models.
                bundle.putString("ScopedViewModels.scopeName", locationContextId)
                fragment.setArguments(bundle)
                TalnolorNavigationProvider.getNavigator(locationViewModelFragment)
                    .push(fragment, 7)
            }
        }
    }

}
