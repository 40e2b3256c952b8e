/*
 * Gathers helpers in one process-wide object: choosing the profile repository, comparing profiles,
 * checking coroutine jobs and looking up cursor columns. The state it holds is the cached
 * repository and two public fields, which are shared by every caller.
 */
package ellazo

import android.content.Context
import android.database.Cursor
import android.net.Uri
import de.talnolor.app.MainConfig
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

object ProfileRepositoryProvider {
    /**
     * Set on the first getProfileProvider call and reused after that.
     */
    private var profileProvider: ProfileRepository? = null
    var appContext: Context? = null
    fun createEmpty(): CompletableJob = Job(null)

    fun sameKey(first: Profile?, second: Profile?): Boolean {
        val serializer = ProfileJsonSerializer()
        return if (first == null) {
            second == null
        } else {
            // Profiles are equal when ProfileJsonSerializer gives identical strings; two nulls are
            // equal, and one null is not.
            second != null && serializer.serialize(first) == serializer.serialize(second)
        }
    }

    var cachedFlag: Boolean? = null


    fun cancelJob(context: CoroutineContext, e: CancellationException?) {
        val job = context[Job]
        // A context without a Job leaves nothing to cancel, so the call does nothing.
        if (job != null) job.cancel(e)
    }

    @OptIn(InternalCoroutinesApi::class)
    fun checkActive(context: CoroutineContext) {
        val job = context[Job]
        // A finished or cancelled job makes this throw its cancellation exception; a context
        // without a Job never throws.
        if (job != null && !job.isActive) throw job.getCancellationException()
    }

    fun findColumnIndex(cursor: Cursor, name: String): Int {
        val columnIndex = cursor.getColumnIndex(name)
        if (columnIndex >= 0) return columnIndex
        // Retries with the name in backticks, e.g. "id" missing but "`id`" at index 3 gives 3.
        val quotedColumnIndex = cursor.getColumnIndex("`$name`")
        return if (quotedColumnIndex < 0) -1 else quotedColumnIndex
    }

    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int {
        val index = findColumnIndex(cursor, name)
        if (index >= 0) return index
        var availableColumns = "unknown"
        // The column list only feeds the message, so a failure here keeps "unknown" and still
        // reaches the real error.
        try {
            availableColumns = cursor.columnNames.joinToString()
        } catch (ignored: Exception) {
        }
        throw IllegalArgumentException("column '$name' does not exist. Available columns: $availableColumns")
    }

    fun getProfileProvider(): ProfileRepository? {
        if (profileProvider == null) {
            // The flag is read only on the first call; a later change does not replace the cached
            // repository.
            profileProvider = if (MainConfig.instance.getBoolean("CLOUD_PROFILES_ENABLED", false)) {
                FavoriteRepository()
            } else {
                RequestProfileStorage(ProfileJsonSerializer())
            }
        }
        return profileProvider
    }

    fun isMediaUri(uri: Uri?): Boolean = uri != null && "content" == uri.scheme && "media" == uri.authority
}
