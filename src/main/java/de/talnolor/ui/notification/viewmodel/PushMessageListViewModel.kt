/*
 * Exposes one push subscription and its received messages to a message list screen. The
 * subscription id and type are read from the bundle, and the type picks which repository query is
 * observed. That one observed stream feeds every other property through chained mappings, so each
 * field is recomputed whenever the stored subscription or its events change. The Boolean
 * companions derive from their text or list counterparts, and alertText combines four of the texts
 * into one description. clearMessages writes back to the same store on a background coroutine.
 */
package de.talnolor.ui.notification.viewmodel

import de.talnolor.app.MainConfig
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import de.talnolor.android.R
import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.PushAbo
import de.talnolor.data.push.PushRepository
import de.talnolor.proguard.Keep
import de.talnolor.ui.view.OptionDescriptionView
import de.talnolor.utils.ConnectionOptionDescriptionProvider
import de.talnolor.utils.nullToEmpty
import de.talnolor.utils.PushUtils
import de.talnolor.utils.livedata.BitOperationLiveData
import de.talnolor.utils.viewmodel.BundledAndroidViewModel
import ellazo.AboWithRequest
import androidx.core.content.ContextCompat
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ellazo.MappedLiveData
import ellazo.PushAboType
import ellazo.PushAboViews
import ellazo.PushListItem
import ellazo.mapLiveData

@Keep
class PushMessageListViewModel(application: Application, bundle: Bundle) : BundledAndroidViewModel(application, bundle) {
    /**
     * Read once at construction; the same id is used both for the observed query and for
     * markPushEventsAsRead in clearMessages.
     */
    private val aboId = bundle.getString("de.talnolor.ui.notification.screen.PushMessageListScreen.aboId", "")

    private val aboLive = run {
        // A missing or unrecognised type name falls back to REGION_PUSH, the type the screen stores
        // for any abo that is no connection, interval or journey abo.
        val type = bundle.getString("de.talnolor.ui.notification.screen.PushMessageListScreen.aboType")?.let { PushAboType.fromName(it) }
            ?: PushAboType.REGION_PUSH
        val repository = PushRepository.instance
        // Each branch returns the observation for one subscription kind, and asLiveData turns the
        // chosen one into the LiveData that all mapped properties below depend on.
        when (type) {
            PushAboType.CONNECTION_PUSH -> repository.dao.observeConnectionAboWithEvents(aboId)
            PushAboType.INTERVAL_PUSH -> repository.dao.observeIntervalAboWithEvents(aboId)
            PushAboType.JOURNEY_PUSH -> repository.dao.observeJourneyAboWithEvents(aboId)
            PushAboType.REGION_PUSH -> repository.dao.observeRegionAboWithEvents(aboId)
        }.asLiveData()
    }

    val pushAbo: MappedLiveData<PushAbo?> = aboLive.mapLiveData {
        it?.abo
    }

    /**
     * Only interval subscriptions get the interval icon; every other type, and a null
     * subscription, gets the connection icon.
     */
    val icon: MappedLiveData<Drawable?> = pushAbo.mapLiveData {
        val iconRes = when (it) {
            is IntervalPushAbo -> R.drawable.haf_ic_push_interval
            else -> R.drawable.haf_ic_connection
        }
        ContextCompat.getDrawable(getApplication(), iconRes)
    }

    val destination: MappedLiveData<String?> = pushAbo.mapLiveData { it?.destinationLocationName }

    val start: MappedLiveData<String?> = pushAbo.mapLiveData { it?.startLocationName }

    val addInfo: MappedLiveData<String?> = pushAbo.mapLiveData {
        it?.let { PushUtils.getAddInfo(getApplication(), it) }
    }

    val hasAddInfo: MappedLiveData<Boolean> = addInfo.mapLiveData { !TextUtils.isEmpty(it) }

    /**
     * Only interval subscriptions produce a title or details; every other type yields null, which
     * makes hasTitle and hasDetails false.
     */
    val title: MappedLiveData<String?> = pushAbo.mapLiveData {
        when (it) {
            is IntervalPushAbo -> PushAboViews.describeMonitorFlags(getApplication(), it)
            else -> null
        }
    }

    val hasTitle: MappedLiveData<Boolean> = title.mapLiveData { !TextUtils.isEmpty(it) }

    val details: MappedLiveData<CharSequence?> = pushAbo.mapLiveData {
        when (it) {
            is IntervalPushAbo -> OptionDescriptionView.buildDescriptionText(
                    ConnectionOptionDescriptionProvider(getApplication(), it.reqParams),
                    getApplication<Application>().resources
            )
            else -> null
        }
    }

    val hasDetails: MappedLiveData<Boolean> = details.mapLiveData { !TextUtils.isEmpty(it) }

    val status: MappedLiveData<String?> = pushAbo.mapLiveData {
        if (it != null) createStatusText(getApplication(), it.status) else null
    }

    val hasStatus: MappedLiveData<Boolean> = status.mapLiveData { !TextUtils.isEmpty(it) }

    /**
     * Each event becomes a list item tied to the parent subscription. A missing subscription and a
     * null event list both give an empty list, so eventsEmpty is true in either case.
     */
    val events: MappedLiveData<List<PushListItem<PushAbo>>> = aboLive.mapLiveData {
        if (it != null) {
            it.events?.map { alert ->
                PushListItem(getApplication(), it.abo, null, alert.message, alert.received, alert.isNew(), null)
            } ?: emptyList()
        } else {
            emptyList()
        }
    }

    val eventsEmpty: MappedLiveData<Boolean> = events.mapLiveData { it.isEmpty() }

    /**
     * A button shows only when the subscription has the right kind and its config flag allows it;
     * the flag counts as true when it is not configured.
     */
    val showDetailsButton: MappedLiveData<Boolean> = pushAbo.mapLiveData {
        it is AboWithRequest && MainConfig.instance.getBoolean("PUSH_MESSAGE_LIST_SHOW_DETAILS_BUTTON", true)
    }

    val showAlternativesButton: MappedLiveData<Boolean> = pushAbo.mapLiveData {
        it is ConnectionPushAbo && MainConfig.instance.getBoolean("PUSH_MESSAGE_LIST_SHOW_ALTERNATIVES_BUTTON", true)
    }

    val buttons = BitOperationLiveData(showDetailsButton, showAlternativesButton)

    val alertText = MappedLiveData<String>().apply {
        // Reads the current value of all four sources on every change. A source that has not
        // emitted yet reads as null and goes through nullToEmpty, so the text can be built before
        // every field has loaded.
        val updateAlertText = {
            val text = getApplication<Application>().resources.getString(
                    R.string.haf_descr_push_connection_alert,
                    nullToEmpty(start.value),
                    nullToEmpty(destination.value),
                    nullToEmpty(addInfo.value),
                    nullToEmpty(status.value)
            )
            postValue(text)
        }
        // All four sources are registered, so one subscription update can rebuild the text up to
        // four times. Because postValue is used, rebuilds in quick succession may reach observers
        // only as the latest one.
        addSource(start) { updateAlertText() }
        addSource(destination) { updateAlertText() }
        addSource(addInfo) { updateAlertText() }
        addSource(status) { updateAlertText() }
    }

    /**
     * Marks the subscription's messages as read (seen), as the list does when it leaves the
     * foreground.
     */
    fun clearMessages(context: Context) {
        // The write runs on Dispatchers.IO inside viewModelScope, so it is cancelled if the
        // ViewModel is cleared before it completes.
        viewModelScope.launch(Dispatchers.IO) {
            PushRepository.instance.dao.markPushEventsAsRead(aboId)
        }
    }

    private fun createStatusText(context: Context, status: PushAbo.Status): String? {
        // Only these status ordinals have a user-visible text
        return when (status.ordinal) {
            1 -> context.getString(R.string.haf_push_invalid)
            5 -> context.getString(R.string.haf_push_expired)
            6 -> context.getString(R.string.haf_push_deactivated_by_user)
            7 -> context.getString(R.string.haf_push_not_matching)
            8 -> context.getString(R.string.haf_push_snoozed_today)
            else -> null
        }
    }
}
