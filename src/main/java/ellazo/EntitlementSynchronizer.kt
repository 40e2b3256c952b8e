/*
 * Fetches the entitlement list from a remote service, merges it with the locally stored entries
 * and saves the result encrypted, then can load each entitlement's content. synchronizeList only
 * contacts the service when the USE_REMOTE_ENTITLEMENT_STORAGE flag is set and a device id or
 * login token exists. It runs the fetch through joinPreviousOrRun of the ControlledRunner field.
 * On success, storeEntitlements builds the new rows. synchronizeAll chains the list fetch with
 * loadEntitlements and skips loading when the fetch fails.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.content.Context
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.data.ticketing.EntitlementRepository
import de.talnolor.utils.concurrency.ControlledRunner
import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.Result.Companion.failure
import kotlin.Result.Companion.success

class EntitlementSynchronizer(val context: Context) {
    private val remoteStorage = SpfService(context)
    val ticketingManager = EntitlementRepository.instance
    private val runner = ControlledRunner<Result<List<EntitlementMeta>>>()
    private val deviceStore = ValueStore()

    private suspend fun storeEntitlements(response: MobileEntitlementMetaDataCollection): List<EntitlementMeta> {
        // stored entries are read through a decrypting flow while encryption is active
        val all: Flow<List<EntitlementMeta>> = if (CryptoUtil.initialized) {
            EntitlementMapFlow(ticketingManager.entitlementDao.observeAllMeta())
        } else {
            ticketingManager.entitlementDao.observeAllMeta()
        }
        val current = all.first()
        // Each remote entry is matched to a stored one by id, and its position in the response
        // becomes sortingIndex; a null metaData list stores and returns an empty list.
        val mapped = response.metaData?.mapIndexed { index, it2 ->
            val old = current.find { f -> f.id == it2.id }
            // Cached load state is kept only while the URL is unchanged. A new entry without a URL
            // gets LOADED; a new entry with a URL gets a null loadingState and httpStatus 0.
            val sameURL = it2.url == old?.loadURL
            EntitlementMeta(
                id = it2.id,
                sortingIndex = index,
                name = it2.name,
                info = it2.description,
                price = it2.price,
                providerIconUrl = it2.provider?.iconUrl,
                loadURL = it2.url,
                entitlementObjectType = old?.entitlementObjectType.takeIf { sameURL },
                loadingState = old?.loadingState.takeIf { sameURL } ?: LoadingState.LOADED.takeIf { it2.url == null },
                httpStatus = old?.httpStatus.takeIf { sameURL } ?: 0,
                purchasedAt = it2.timeBought?.let(::parseIsoToEpochMillis) ?: 0L,
                validFrom = it2.timeValidStart?.let(::parseIsoToEpochMillis) ?: 0L,
                validUntil = it2.timeValidEnd?.let(::parseIsoToEpochMillis) ?: 0L,
                entitlementStatus = it2.status,
                bookingId = it2.bookingId,
                entitlementOptions = it2.contextMenuEntries.map { TicketOption(it.buttonText, it.url) },
                displayState = it2.displayState,
                bookeeType = it2.bookeeType,
            )
        } ?: emptyList()

        // Only encrypted copies are saved; the caller gets the unencrypted list.
        ticketingManager.entitlementDao.saveMetadataList(mapped.map { encryptMeta(it) })

        return mapped
    }

    /**
     * Needs an offset in the string; a malformed timestamp throws and aborts the whole store.
     */
    private fun parseIsoToEpochMillis(str: String): Long = DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(str, ZonedDateTime::from).toInstant().toEpochMilli()

    suspend fun synchronizeAll() {
        // A failed fetch stops here, but an empty successful list still reaches loadEntitlements.
        val meta = synchronizeList().getOrNull() ?: return
        loadEntitlements(meta)
    }

    /** Loads each listed entitlement that has a load URL and no loaded content; returns when all loads have ended. */
    suspend fun loadEntitlements(meta: List<EntitlementMeta>) {
        coroutineScope {
            // The scope is assigned before invokeSuspend is called.
            EntitlementLoadCoroutine(meta, this@EntitlementSynchronizer).also { it.scope = this }.invokeSuspend()
        }
    }

    suspend fun synchronizeList(): Result<List<EntitlementMeta>> {
        // When the feature is off, this reports success with no entries instead of a failure.
        if (!MainConfig.instance.getBoolean("USE_REMOTE_ENTITLEMENT_STORAGE", false)) return success(emptyList())

        val deviceId = deviceStore.storage.getString("spfDeviceId")
        val loginToken = remoteStorage.loginTokenProvider()

        // Either a device id or a login token is enough to query the service.
        if (deviceId == null && loginToken == null) return success(emptyList())

        return runner.joinPreviousOrRun {
            remoteStorage.getEntitlementList(deviceId, loginToken).fold(
                onSuccess = {
                    success(storeEntitlements(it))
                },
                onFailure = {
                    if ((it as? ResponseException)?.response?.status == HttpStatusCode.NotModified) success(emptyList())
                    else failure(it)
                }
            )
        }

    }
}
