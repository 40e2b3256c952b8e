package ellazo

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * One page of the onboarding screen: its view, and the input it asks for before the next page.
 */
abstract class OnboardingPage(val onboardingScreen: BaseFragment) : PagerItem {

    val context: Context get() = onboardingScreen.requireContext()

    fun requireContext(): Context = context

    abstract override fun createView(container: ViewGroup): View

    /** The page's input, whose completeness lets the user go on; null for a page that asks for none. */
    open val candidate: OnboardingPageViewModel? get() = null

    /** Finishes the page's input, then runs onSuccess; a page without input goes on at once. */
    open fun proceedWhenComplete(onSuccess: OnboardingSuccessCallback) = onSuccess.run()
}
