package ellazo

import android.view.View

/**
 * Kind 1: the train search's stop field opens the location search; the picked stop comes back under
 * "trainsearchRequest" (`ResultBundleListener` 0 sets it as the request's start).
 */
class TrainSearchStopClickListener(private val fragment: TrainSearchFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val search = ViaInputFragment()
        val options = ScreenOptions()
        options.initialText = fragment.requestParams?.start?.name
        FragmentArgs.putLocationSearchArgs(search, options, "trainsearchRequest", null)
        TalnolorNavigationProvider.getNavigator(fragment).navigateTo(search, 7)
    }
}
