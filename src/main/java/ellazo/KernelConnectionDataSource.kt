/*
 * Searches and scrolling run the kernel check through runGuarded, which passes the block to
 * runControlled and returns its value as a successful Result. A ConnectionException becomes a
 * failed Result, cancellation is rethrown, and any other error propagates. Partial searches always
 * fail, and refresh succeeds only with no parameters. Dumping does nothing, and getStatus always
 * reports a search-mode-impossible error.
 */
package ellazo

import android.content.Context
import de.talnolor.data.DataView
import de.talnolor.data.Timestamp
import de.talnolor.jni.HLibTalnolorKernel
import de.talnolor.utils.KernelResourceProvider
import java.util.concurrent.CancellationException

class KernelConnectionDataSource(context: Context) : ConnectionDataSource {

    private val kernelResourceProvider: KernelResourceProvider = KernelResourceProvider(context)

    override fun dumpToFile(mode: DumpMode.DumpKind, filename: String) {
        // ignored by this data source
    }

    /**
     * Searches for connections with the given request parameters.
     * A missing date is set before the search starts.
     */
    override suspend fun search(param: RequestParams2):
            Result<ConnectionList> = runGuarded {
        // A missing date is written back into the caller's params object as Timestamp(0), so the
        // caller sees it after the call.
        if (param.date == null) {
            param.date = Timestamp(0)
        }
        // The value of this block becomes the success value of the Result.
        HLibTalnolorKernel.requireKernel()
    }

    /**
     * Scrolling later and earlier share scroll and differ only in the flag.
     */
    override suspend fun searchLater(list: ConnectionList) = scroll(list, true)

    /**
     * The result does not depend on any search made before.
     */
    override fun getStatus(): ConnectionError =
        ConnectionError(
            ConnectionError.ErrorCode.REQUEST_SEARCHMODE_IMPOSSIBLE,
            null,
            null
        )

    override suspend fun searchEarlierArrival(
        params: RequestParams2,
        connection: Connection,
        start: Int,
        count: Int
    ) = Result.failure<Connection>(
            UnsupportedOperationException("PartialSearch not implemented.")
        )

    override suspend fun searchEarlier(list: ConnectionList) = scroll(list, false)

    override suspend fun refreshConnection(
        connection: Connection,
        date: Timestamp?,
        dataView: DataView?
    ): Result<Connection> =
        if (date != null || dataView != null)
            /**
             * Any non-null date or view fails; with both null the same connection comes back
             * unchanged.
             */
            Result.failure<Connection>(
                UnsupportedOperationException("Refresh parameters not supported.")
            ) else
            Result.success(connection)

    override suspend fun searchLaterDeparture(
        params: RequestParams2,
        connection: Connection,
        start: Int,
        count: Int
    ) = Result.failure<Connection>(
            UnsupportedOperationException("PartialSearch not implemented.")
        )

    /**
     * Runs the block through the shared runner. Connection errors are returned
     * as a failure, cancellation and all other errors are thrown.
     */
    suspend fun <T> runGuarded(block: suspend () -> T): Result<T> {
        return try {
            Result.success(runControlled { block() })
        } catch (e: CancellationException) {
            throw e
        } catch (e: ConnectionException) {
            return Result.failure(e)
        }
    }

    suspend fun scroll(list: ConnectionList, later: Boolean): Result<ConnectionList> = runGuarded {
        HLibTalnolorKernel.requireKernel()
    }
}
