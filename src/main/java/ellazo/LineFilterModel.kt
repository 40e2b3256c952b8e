package ellazo

import androidx.lifecycle.MutableLiveData
import de.talnolor.utils.ConnectionRequestParamsAsStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class LineFilterModel(dataSource: PreferenceBase<RequestParams2>) : ProfilesViewModel<RequestParams2>(dataSource) {

    /**
     * The serial names are stored identifiers, so renaming them breaks decoding of values saved
     * earlier.
     */
    @Serializable
    @SerialName("de.talnolor.ui.viewmodel.ConnectionRequestParamsViewModel.Scope")
    sealed class FilterData {
        abstract fun dataSource(): PreferenceBase<RequestParams2>
        abstract fun scopeKey(): String

        @Serializable
        @SerialName("de.talnolor.ui.viewmodel.ConnectionRequestParamsViewModel.Scope.CurrentGlobalRequest")
        object CurrentGlobalRequest : FilterData() {
            override fun dataSource(): PreferenceBase<RequestParams2> =
                ConnectionRequestStorage
            /**
             * Fixed key under which the current global request parameters are kept; it must stay
             * stable across releases.
             */
            const val scopeKey = "de.talnolor.global.currentrequestparams"
            override fun scopeKey() = scopeKey
        }

        /** The kids' planner's options (KidsConnectionOptions), which its dial's requests take. */
        @Serializable
        @SerialName("de.talnolor.ui.viewmodel.ConnectionRequestParamsViewModel.Scope.Kids")
        object Kids : FilterData() {
            override fun dataSource(): PreferenceBase<RequestParams2> = KidsConnectionRequestStorage
            override fun scopeKey() = "de.talnolor.kids.currentrequestparams"
        }

        @Serializable
        @SerialName("de.talnolor.ui.viewmodel.ConnectionRequestParamsViewModel.Scope.Local")
        class Local(
            val scopeKey: String,
            @Serializable(with = ConnectionRequestParamsAsStringSerializer::class) val initialValue: RequestParams2,
        ) : FilterData() {
            /**
             * Each call builds a new preference from the initial value, so changes made through
             * one instance are not seen by another.
             */
            override fun dataSource(): PreferenceBase<RequestParams2> =
                PreferenceBase(initialValue) { RequestParams2(it) }

            override fun scopeKey() = scopeKey
        }
    }

    /**
     * The request that a search screen sent with these options and that is still waiting; with
     * `OPTIONS_UPDATE_IMMEDIATELY` the options screen hands it to [requestHandler] again on each change.
     * The search screen that sets it sets [requestHandler] too.
     */
    val pendingRequest = MutableLiveData<RequestParams2?>()
    lateinit var requestHandler: RequestHandler

    /** Sends a request again (the options screen's immediate updates). */
    fun interface RequestHandler {
        fun handle(request: RequestParams2)
    }

    /**
     * Hands out a new query object so callers can edit it without touching the stored one.
     */
    override fun copyRequest(params: RequestParams2): RequestParams2 = RequestParams2(params)
}
