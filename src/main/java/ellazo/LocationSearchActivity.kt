package ellazo

import androidx.fragment.app.Fragment

/** Opens the location search ([ViaInputFragment]) from a screen that takes its pick as a fragment result. */
object LocationSearchActivity {
    /**
     * Shows the search titled and hinted [title], starting on [initialText]; the picked location comes
     * back under [requestKey] with [resultId] as its "LocationSearch.ResultId".
     */
    @JvmStatic
    fun launch(fragment: Fragment, title: String, initialText: String?, requestKey: String, resultId: Int) {
        val options = ScreenOptions()
        options.hint = title
        options.initialText = initialText
        val searchScreen = ViaInputFragment()
        FragmentArgs.putLocationSearchArgs(searchScreen, options, requestKey, resultId)
        searchScreen.title = title
        TalnolorNavigationProvider.getNavigator(fragment).navigateTo(searchScreen, 7)
    }
}
