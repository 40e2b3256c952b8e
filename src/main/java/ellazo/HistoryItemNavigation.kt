package ellazo

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.tracking.Webbug
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen

/**
 * Open offline connection details and tracks as "mytrips-selected".
 *
 * @param activity            A context
 * @param viewNavigation      The current ViewNavigation instance
 * @param historyItem         The history item holding the offline connection
 */
fun openOfflineConnectionDetails(activity: FragmentActivity, viewNavigation: FragmentStackController, historyItem: HistoryItem<*>) {
    // The event is tracked even when the history item holds no connection.
    Webbug.trackEvent("mytrips-selected")
    val connection = historyItem.data as Connection?
    val bundle = Bundle().apply {
        // Marks the details screen as showing an offline connection.
        putBoolean("de.talnolor.arguments.details.forOfflineconnection", true)
    }
    val screen = ConnectionDetailsScreen().apply {
        arguments = bundle
    }
    // The selection is set only for a real connection; without one the screen is still pushed with
    // no selection.
    if (activity != null && connection != null) {
        ConnectionOverviewViewModel.create(activity, screen).selectConnection(connection, null)
    }
    viewNavigation.navigateTo(screen, null, 7)
}

/**
 * Opens the given [RequestParams2] in ConnectionResult and tracks as "history-connection-selected"
 * or as "favorite-connection-selected".
 *
 * @param talnolorViewNavigation The ViewNavigation object of the current activity.
 * @param historyItem The RequestParams2 object.
 */
fun openHistoryConnection(talnolorViewNavigation: Navigator, historyItem: HistoryItem<TalnolorRequest>) {
    val reqParams = historyItem.data
    // Items that are not RequestParams2 are ignored without tracking.
    if (reqParams !is RequestParams2) {
        return
    }
    Webbug.trackEvent(if (historyItem.isFavorite) "favorite-connection-selected" else "history-connection-selected")
    // Works on a copy, so clearing vhConnectionParameter leaves the stored history item unchanged.
    RequestParams2(reqParams).apply {
        vhConnectionParameter = null
    }.let { params ->
        RequestLauncher.applyRequestOptions(talnolorViewNavigation, params, 1)
    }
}

/**
 * Tracks the selected history location as "history-location-selected" or as "favorite-location-selected".
 *
 * @param historyItem The item of type [SmartLocation].
 */
fun openHistoryLocation(historyItem: HistoryItem<SmartLocation?>) {
    Webbug.trackEvent(if (historyItem.isFavorite) "favorite-location-selected" else "history-location-selected")
}
