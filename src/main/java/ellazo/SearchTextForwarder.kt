package ellazo

import kotlin.Unit

/**
 * Forwards each search text change to the page's view model.
 */
internal class SearchTextForwarder(private val owner: OnboardingFavoritePage) : Function1<String, Unit> {
    override fun invoke(text: String) {
        owner.getViewModel().setSearchText(text)
    }
}
