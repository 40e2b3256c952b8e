/*
 * Supplies the view model for one onboarding favorite page. It picks a location candidate by the
 * page's type index, taking it from quick-access history, else from template items, else an empty
 * candidate. It then gets an activity-scoped view model keyed by that index.
 */
package ellazo

import androidx.lifecycle.ViewModelProvider
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.data.history.SmartLocationResourceProvider

class QuickAccessViewModelProvider(
    private val onBoardingScreen: BaseFragment,
    private val quickAccessProvider: OnboardingFavoritePage
) : () -> CompleteSmartLocationCandidate {

    override fun invoke(): CompleteSmartLocationCandidate {
        val activity = onBoardingScreen.requireActivity()
        val data = quickAccessProvider.page
        val context = quickAccessProvider.requireContext()
        val history = History.getQuickAccessLocationHistory().items
        val index = data.type
        // getOrNull makes an index past either list fall through to the next source instead of
        // throwing.
        var completeSmartLocationCandidate: SmartLocationCandidate? = history.getOrNull(index)?.data
        if (completeSmartLocationCandidate == null) {
            completeSmartLocationCandidate = SmartLocationResourceProvider(context).getTemplateItems().getOrNull(index) as SmartLocationCandidate?
            if (completeSmartLocationCandidate == null) {
                completeSmartLocationCandidate = SmartLocationCandidate.empty
            }
        }
        val factory = FavoriteLocationViewModel.FavoriteLocationViewModelFactory(completeSmartLocationCandidate, true)
        // Keyed by the type as text, so pages with the same type share one instance per activity;
        // the factory is used only when none exists yet.
        val viewModel = ViewModelProvider(activity, factory).get(data.type.toString(), CompleteSmartLocationCandidate::class.java)
        return viewModel
    }
}
