/*
 * Station table repository that offers no stored request parameters, reports every request as an
 * impossible search mode and leaves scrolling to the interface default. Loading entries goes
 * through runKernelRequest with a block that always throws UnsupportedOperationException.
 */
package ellazo

import android.content.Context
import de.talnolor.jni.HLibTalnolorKernel
import de.talnolor.utils.KernelResourceProvider

class KernelStationTableRepository(context: Context) : StationTableRepository {

    init {
        // The provider instance is not kept; only its construction happens here.
        KernelResourceProvider(context)
    }

    override fun getRequestParams(): MappedPreference<RequestParams>? {
        return null
    }

    override fun validate(params: RequestParams): ConnectionError {
        return ConnectionError(ConnectionError.ErrorCode.REQUEST_SEARCHMODE_IMPOSSIBLE, null, null)
    }

    override suspend fun scrollDown(entryList: EntryList, params: RequestParams): Result<EntryList> {
        return super<StationTableRepository>.scrollDown(entryList, params)
    }

    /**
     * What the caller receives depends on how runKernelRequest treats the thrown exception.
     */
    override suspend fun loadEntries(params: RequestParams, kind: DumpMode.DumpKind, text: String): Result<EntryList> {
        return runKernelRequest {
            // The kernel is not available here, so this call never returns normally
            HLibTalnolorKernel.getInstance()
            throw UnsupportedOperationException()
        }
    }
}
