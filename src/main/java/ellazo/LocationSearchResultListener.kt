/*
 * Receives a location search result and, unless it was canceled, applies the chosen location to
 * request parameters built from the host's, then stores the result in the view model's data
 * source.
 */
package ellazo

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import de.talnolor.utils.getLocation

internal class LocationSearchResultListener(
    private val host: ConnectionOptionsFragment,
    private val context: Context,
) : FragmentResultListener {

    override fun onFragmentResult(
        fragmentKey: String,
        bundle: Bundle,
    ) {
        // A missing canceled flag reads as false, so such a result is applied.
        if (!bundle.getBoolean("LocationSearch.Canceled")) {
            val resultCode = bundle.getInt("LocationSearch.ResultId", 300)
            val location = bundle.getLocation("LocationSearch.ResultLocation")

            val preferenceHolder = PreferenceBase(host.getRequestParams()) { it }
            LocationResultApplier(
                context,
                preferenceHolder,
                null
            ).applyLocation(resultCode, location)
            host.viewModel.dataSource.set(preferenceHolder.current())
        }
    }
}
