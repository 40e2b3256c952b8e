package ellazo

import kotlin.Unit

/**
 * Forwards each change of the name field to the page's view model as the alias.
 */
internal class SearchTextForwarder(private val owner: OnboardingFavoritePage) : Function1<CharSequence, Unit> {
    override fun invoke(text: CharSequence) {
        owner.viewModel.setAlias(text.toString())
    }
}
