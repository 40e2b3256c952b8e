/*
 * The two entry points differ only in the prompt string and the result key, and both run through
 * one helper that configures a ViaInputFragment and navigates to it.
 */
package ellazo

import android.content.Context
import de.talnolor.android.R

/**
 * Opens the location search for a request's start or target; the picked location comes back under
 * "connectionStartLocationSelection" or "connectionTargetLocationSelection".
 */
object ConnectionNavigator {

    @JvmStatic
    fun openStartSelection(context: Context, navigator: Navigator, params: RequestParams2, showCurrentPosition: Boolean) =
        open(navigator, context.getString(R.string.haf_hint_start), "connectionStartLocationSelection", showCurrentPosition)

    @JvmStatic
    fun openTargetSelection(context: Context, navigator: Navigator, params: RequestParams2, showCurrentPosition: Boolean) =
        open(navigator, context.getString(R.string.haf_hint_target), "connectionTargetLocationSelection", showCurrentPosition)

    /**
     * Suggestions are always switched on, while the caller decides whether the current position is
     * offered.
     */
    private fun open(navigator: Navigator, hint: String, requestKey: String, showCurrentPosition: Boolean) {
        val options = ScreenOptions()
        options.hint = hint
        options.showCurrentPosition = showCurrentPosition
        options.showSuggestions = true
        // The fragment gets its options and request key through FragmentArgs before the navigator
        // shows it.
        val search = ViaInputFragment()
        FragmentArgs.putLocationSearchArgs(search, options, requestKey, null)
        navigator.navigateTo(search, 7)
    }
}
