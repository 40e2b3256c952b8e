package ellazo

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import android.app.Application
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.tariff.TariffInfoBoxGroupDef
import de.talnolor.tariff.TariffList
import de.talnolor.utils.getHciVersionCode
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference
import kotlin.Pair
import kotlin.Unit

/**
 * Exposes live data derived from the current tariff screen state and its list of info box groups.
 */
class TariffOverviewViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds the selected tariff state together with its info box groups, so every derived value
     * below recomputes from one emission.
     */
    val tariffState = MutableLiveData<Pair<TariffList?, List<TariffInfoBoxGroupDef?>?>>()

    /** Running tariff refresh of the shown connection; a new one cancels it. */
    val tariffJob = AtomicReference<Job?>()

    /**
     * True while the shown connection's tariff is refreshed: the screen shows its progress, and on
     * false the connection's tariff (ValueChangeListener kind 1, the screen's setTariffsLoading).
     */
    val tariffsLoading = MutableLiveData<Boolean>()

    /** Runs [block] on this model, in its scope, in place of the job that [slot] holds. */
    fun launchJob(slot: AtomicReference<Job?>, block: suspend TariffOverviewViewModel.() -> Unit) {
        slot.getAndSet(null)?.cancel()
        slot.set(viewModelScope.launch { block() })
    }

    /**
     * Refreshes the connection's tariff from the server (the connection itself is kept); a failed
     * refresh keeps its old tariff. A cancelled refresh leaves the loading state to the next one.
     */
    suspend fun updateTariffs(connection: Connection): Result<Any?> {
        tariffsLoading.value = true
        val result = HciConnectionDataSource(getApplication()).updateTariffs(connection)
        tariffsLoading.value = false
        return result
    }

    val selectedTariff = tariffState.map {
        it.first
    }

    val tariffList = tariffState.map {
        it.second
    }

    val showLinkButton = tariffState.map {
        val group = it.second
        val state = it.first
        // A null or empty group list never shows the link button.
        if (group?.isNotEmpty() == true) {
            // With an HCI version of 1.5 or later the state's button flag decides; older versions
            // show the button only when the secondary link is not visible.
            if (getHciVersionCode() >= 1.5) {
                    state?.showTariffInfoBoxesInDetails ?: false
            } else {
                    !ServiceRegistry.isVisible(state?.externalLink)
            }
            } else {
                false
                }

    }

    val secondaryLinkLive = selectedTariff.map {
        it?.externalLink
    }

    val primaryLink = selectedTariff.map {
            it?.overviewActionExternalLink
    }

    val linkLive = selectedTariff.map {
        if (it != null) ServiceRegistry.getLink(it) else null
    }

    val linkVisible = selectedTariff.map {
        ServiceRegistry.isVisible(if (it != null) ServiceRegistry.getLink(it) else null)
    }

    val linkTextLive = selectedTariff.map {
        (if (it != null) ServiceRegistry.getLink(it) else null)?.text ?: ""
    }

    /**
     * The choice between the two sources is fixed once, when the view model is built.
     */
    val primaryLinkVisible = if (getHciVersionCode() >= 1.5) {
        selectedTariff.map {
            ServiceRegistry.isVisible(it?.overviewActionExternalLink)
        }
    } else {
        tariffState.map {
            val group = it.second
            val state = it.first

            (group ?: arrayListOf<TariffInfoBoxGroupDef>()).isEmpty() &&
                    state != null &&
                    state.hasOverviewTariff &&
                    state.listMode != MainConfig.TariffListMode.OFF

        }
    }

    /**
     * Older HCI versions always show the same overview label from resources.
     */
    val footerButtonText: LiveData<String> = if (getHciVersionCode() >= 1.5) {
        selectedTariff.map {
            it?.overviewActionExternalLink?.text ?: ""
        }
    } else {
        liveData {
            emit(application.getString(R.string.haf_tariff_show_overview))
        }
    }

    companion object {
        @JvmField
        val stickyButtonEnabled = MainConfig.instance.getBoolean("TARIFF_EXTERNAL_CONTENT_BUTTON_STICKY", false)
    }

    val secondaryLinkVisible = selectedTariff.map inner@{
            if (it == null) return@inner null
            // When the sticky setting is on, this yields null instead of false, so the secondary
            // link is never reported visible.
            val link = if (stickyButtonEnabled) null else it.externalLink
            val secondaryLink = link ?: return@inner null
            ServiceRegistry.isVisible(secondaryLink)
    }

    val secondaryLinkText = selectedTariff.map {
        it?.externalLink?.text ?: ""
    }


    val hasHeader = selectedTariff.map {
        it?.externalLink != null
    }

    val emptyListVisible = tariffState.map {
        val state = it.first
        val group = it.second

        state != null &&
                state.showTariffListButton &&
                state.listMode != MainConfig.TariffListMode.OFF &&
                (group?.isEmpty() ?: false)
    }
}
