/*
 * Applies a location-search result to the via edit screen. Unless the search was cancelled, it
 * applies the chosen location through a LocationResultApplier to the current request params,
 * wrapped with ConnectionCopier, and posts the wrapper's current params to the view model.
 */
package ellazo

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import de.talnolor.ui.planner.screen.ConnectionCopier
import de.talnolor.ui.planner.screen.ViaEditScreen
import de.talnolor.utils.getLocation

public class ViaEditResultListener(
    private val viaEditScreen: ViaEditScreen,
    private val context: Context
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (!result.getBoolean("LocationSearch.Canceled")) {
            // The id is -1 when the result carries none.
            val id = result.getInt("LocationSearch.ResultId", -1)
            val selectedLocation = result.getLocation("LocationSearch.ResultLocation")

            // When the view model has no params yet, an empty RequestParams2 is the starting
            // point.
            val newParams = viaEditScreen.viewModel.params.value ?: RequestParams2(null, null, null)
            val connectionCopier = PreferenceBase(newParams, ConnectionCopier)

            val guiMapEditorViaPlannerActions = LocationResultApplier(
                context,
                connectionCopier,
                null
            )

            guiMapEditorViaPlannerActions.applyLocation(id, selectedLocation)
            viaEditScreen.viewModel.postParams(connectionCopier.current())        }
    }
}
