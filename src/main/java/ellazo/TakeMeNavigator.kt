package ellazo

import android.content.Context
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.R
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.getLocation

/**
 * The take-me-there home module's target field: a location search for the target, whose chosen location is
 * planned to from the current position, as a pressed take-me-there location is.
 */
object TakeMeNavigator {
    private const val REQUEST_KEY = "homeScreenTakeMeTarget"

    /** Does nothing before the module is bound to the home screen ([lifecycleOwner]) and its navigator. */
    @JvmStatic
    fun navigate(context: Context, lifecycleOwner: LifecycleOwner?, navigator: Navigator?) {
        if (lifecycleOwner == null || navigator == null) return
        val search = ViaInputFragment()
        val options = ScreenOptions().apply {
            fullscreen = true
            hint = context.getString(R.string.haf_hint_target)
        }
        FragmentArgs.putLocationSearchArgs(search, options, REQUEST_KEY, 200)
        FragmentResultManager.setFragmentResultListener(REQUEST_KEY, lifecycleOwner, FragmentResultListener { _, result ->
            // a cancelled search gives no location
            val target = result.getLocation("LocationSearch.ResultLocation") ?: return@FragmentResultListener
            RequestLauncher.applyRequestOptions(navigator, RequestParams2(LocationUtils.createCurrentPosition(context), target, null), 1)
        })
        navigator.navigateTo(search, 7)
    }
}
