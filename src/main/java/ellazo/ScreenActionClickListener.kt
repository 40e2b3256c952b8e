/*
 * Handles a click according to kind. With 0, the target is used as a StationTableResultScreen: the
 * click is tracked, a scroll-down load starts, and grouping is enabled. Any other kind uses the
 * target as a TierBookingDetailsFragment and posts a "RESUME_USAGE" order update. If the target is
 * not the class that kind expects, the cast throws.
 */
package ellazo

import android.view.View

import de.talnolor.tracking.Webbug

import kotlinx.coroutines.launch

// kind selects which screen's action this listener performs
class ScreenActionClickListener(val target: BaseScreenFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                with(target as StationTableResultScreen) {
                    Webbug.trackEvent("stationboard-overview-more-pressed")
                    val stationTableFacade = stationTableFacade
                    if (stationTableFacade != null) {
                        // The load state is set to LOADING before the job is launched, so it
                        // already reads LOADING when the job begins.
                        stationTableFacade.mutableLoadState.value = LoadingStatus.LOADING
                        stationTableFacade.coroutineScope.launch(
                            block = StationTableFacade.ScrollDownJob(stationTableFacade, null)
                        )
                    }
                    // This runs even when there is no facade, so grouping is enabled either way.
                    groupedEnabled = true
                }
            }
            else -> {
                with(target as TierBookingDetailsFragment) {
                    viewModel.postOrderUpdate(null, "RESUME_USAGE")
                }
            }
        }
    }
}
