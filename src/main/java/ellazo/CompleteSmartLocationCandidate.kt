/*
 * Presents a favorite-location view model as an onboarding page that counts as complete when the
 * candidate source reports isComplete.
 */
package ellazo

import androidx.lifecycle.LiveData
import de.talnolor.data.history.SmartLocationCandidate

class CompleteSmartLocationCandidate(original: SmartLocationCandidate, runImmediately: Boolean = false) : FavoriteLocationViewModel(original, runImmediately), OnboardingPageViewModel
{

    override val completeState: LiveData<Boolean> get() = mapLiveData(candidateSource) { it.isComplete }
}
