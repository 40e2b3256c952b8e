/*
 * Holds station table request parameters in a profiles view model, and defines a serializable
 * sealed scope that names a parameter source and a storage key, with one scope for the current
 * global request.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class StationTableRequestParamsViewModel(
    dataSource: PreferenceBase<RequestParams>
) : ProfilesViewModel<RequestParams>(dataSource) {

    override fun copyRequest(params: RequestParams): RequestParams {
        // Builds a new RequestParams from params instead of returning the same instance.
        return RequestParams(params)
    }

    @Serializable
    @SerialName("de.talnolor.ui.viewmodel.StationTableRequestParamsViewModel.Scope")
    sealed class Scope {

        abstract val kind: StationTableSource

        abstract val storageKey: String

        @Serializable
        @SerialName("de.talnolor.ui.viewmodel.StationTableRequestParamsViewModel.Scope.CurrentGlobalRequest")
        object CurrentGlobalRequest : Scope() {

            private const val STORAGE_KEY = "de.talnolor.global.currentrequestparams"

            override val kind = StationTableSource.DEFAULT

            override val storageKey = STORAGE_KEY
        }
    }
}
