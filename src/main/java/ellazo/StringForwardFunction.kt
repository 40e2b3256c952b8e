package ellazo

import kotlin.Unit

/**
 * Forwards the given text to the view model of the dialog.
 */
class StringForwardFunction(val owner: FavoriteLocationDialog) : Function1<String,Unit> {
	override fun invoke(s: String) {
		// Every input change, including empty text, is passed on unchanged.
		owner.viewModel.onInputChanged(s)
	}

}
