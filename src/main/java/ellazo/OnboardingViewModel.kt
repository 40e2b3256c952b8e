package ellazo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

/**
 * The onboarding screen's state: its pages, the page shown and what its buttons may do there.
 */
class OnboardingViewModel : ViewModel() {
    @JvmField var pages: List<@JvmSuppressWildcards OnboardingPage> = emptyList()

    private val shownPage = MutableLiveData<Int>()
    @JvmField val currentPage: LiveData<Int> = shownPage

    /** Back to the previous page is offered on every page but the first. */
    @JvmField val previousButtonState: LiveData<Boolean> = currentPage.map { it > 0 }

    /** Next is offered on every page but the last, */
    @JvmField val nextButtonVisible: LiveData<Boolean> = currentPage.map { it < pages.size - 1 }

    /** and goes on once the page's input is complete (a page without input at once). */
    @JvmField val nextButtonEnabled: LiveData<Boolean> =
        currentPage.switchMap { pages.getOrNull(it)?.candidate?.completeState ?: MutableLiveData(true) }

    /** The last page closes the onboarding. */
    @JvmField val closeButtonEnabled: LiveData<Boolean> = currentPage.map { it == pages.size - 1 }

    /** Shows the page at [position]; a position outside the pages is ignored. */
    fun setCurrentPage(position: Int) {
        if (position in pages.indices) shownPage.value = position
    }
}
