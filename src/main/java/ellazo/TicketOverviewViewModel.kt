/*
 * Exposes the entitlement list for a ticket overview, a footer text derived from it, and loading
 * and error state for remote synchronisation. The list comes from the repository's DAO, is mapped
 * through EntitlementMapFlow when CryptoUtil is initialized, and is then reordered by
 * EntitlementsFlow. On creation a sync runs through the shared ControlledRunner, which updateLoop
 * also uses. Sync work is skipped unless remote storage is enabled.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.data.ticketing.EntitlementRepository
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.Text
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.extension.DateFormatType
import de.talnolor.utils.extension.getDateText
import de.talnolor.utils.extension.getTimeText
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.setEvent
import de.talnolor.utils.millisToZonedDateTime
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.Unit

class TicketOverviewViewModel(application: Application) : AndroidViewModel(application) {

    internal val repository = EntitlementRepository.instance

    /**
     * Read once at construction and false by default; it decides the sorting in
     * EntitlementsFlowCollector, the read-only mode, and whether any sync runs.
     */
    val remoteStorageEnabled:Boolean = MainConfig.instance.getBoolean("USE_REMOTE_ENTITLEMENT_STORAGE",false)

    /**
     * Rows are passed through EntitlementMapFlow (decrypted) only when CryptoUtil is initialized;
     * otherwise the stored rows are shown as they are.
     */
    val entitlementList : LiveData<List<EntitlementMeta>> = EntitlementsFlow(
        if (CryptoUtil.initialized) {
            EntitlementMapFlow(repository.entitlementDao.observeAllMeta())
        } else { repository.entitlementDao.observeAllMeta() },
        this
    ).asLiveData()

    /**
     * Null for an empty list. Otherwise a plural text built from the count of entries whose
     * validUntil lies strictly after now, plus the date and time of the newest purchasedAt. For
     * example, three entries with two still valid give a count of 2.
     */
    val footerText : LiveData<Text?> = entitlementList.map { entitlements ->
        if (entitlements.any()) {
            val currentTime = DateTimeUtils.currentTimeMillis

            val validEntitlements = entitlements.count { it.validUntil > currentTime }
            val latestPageUpdate = entitlements.maxOfOrNull { it.purchasedAt }
            latestPageUpdate?.millisToZonedDateTime()?.let { latestUpdateText ->
                Text.FromPlurals(de.talnolor.android.R.plurals.haf_ticket_footer_text, validEntitlements, validEntitlements, latestUpdateText.getDateText(DateFormatType.SHORT_NODAY, true), latestUpdateText.getTimeText())
            }
        } else {
            null
        }
    }

    private val ticketRepository = EntitlementSynchronizer(application)
    /**
     * Shared by init and updateLoop, which coordinate their runs through it.
     */
    private val controlledRunner = ControlledRunner<Unit>()

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _errorEvent = MutableLiveData<Event<Throwable?>>()
    val errorEvent: LiveData<Event<Throwable?>> = _errorEvent

    /** Tickets kept by the remote store are not removed here: the next sync would bring them back. */
    val isReadOnly: Boolean get() = remoteStorageEnabled

    init {
        viewModelScope.launch {
            controlledRunner.cancelPreviousThenRun {
                loadTickets()
            }
        }
    }

    suspend fun loadTickets() {
        // With local storage nothing is loaded, and isLoading stays false.
        if (!remoteStorageEnabled) return
        _isLoading.value = true
        // Clears any earlier error before a new attempt.
        _errorEvent.setEvent(null)

        val result = ticketRepository.synchronizeList()
        result.onFailure { error ->
            _errorEvent.setEvent(error)
        }
        // Loading is reported finished once the list is synchronised, so the entitlements' own
        // loads happen after the indicator stops.
        _isLoading.value = false
        result.onSuccess {
            ticketRepository.loadEntitlements(it)
        }
    }

    /**
     * Repeats a full synchronisation with a one-second pause until the calling coroutine is
     * cancelled. Joining lets it wait on a run already in progress instead of starting another
     * one.
     */
    suspend fun updateLoop() {
        if (!remoteStorageEnabled) return
        while (true) {
            controlledRunner.joinPreviousOrRun { ticketRepository.synchronizeAll() }
            delay(1.seconds)
        }
    }
}
