/*
 * Home screen module that shows one current connection and refreshes it in the background.
 * refresh() takes the connection from the active connection repository, or else from the
 * connection history. When the device is online it starts a ConnectionSearchTask and shows a
 * loading state in the meantime. ActiveConnectionListener writes a refreshed connection back into
 * history. On every path the view finally renders through an ActiveConnectionUpdateRunnable posted
 * to the UI thread.
 */
package de.talnolor.home.view

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.data.Timestamp
import de.talnolor.data.history.ConnectionHistoryItem
import de.talnolor.data.history.ConnectionHistoryRepository
import de.talnolor.data.history.History
import de.talnolor.ui.view.ConnectionOverviewHeaderView
import de.talnolor.ui.view.ConnectionView
import de.talnolor.utils.isDeviceOnline
import de.talnolor.utils.runOnUiThread
import ellazo.ChecksumUtil
import ellazo.Connection
import ellazo.ConnectionError
import ellazo.ConnectionList
import ellazo.ConnectionSearchTask
import ellazo.ActiveConnectionUpdateRunnable
import ellazo.DefaultConnectionCallback
import ellazo.HciConnectionDataSource
import ellazo.KernelConnectionDataSource
import ellazo.FavoriteConnectionsAdapter
import ellazo.Refreshable
import ellazo.RequestParams2
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class HomeModuleActiveConnectionView : HomeModuleView, Refreshable {

    companion object {
        @JvmStatic
        fun createHeaderData(connection: Connection): RequestParams2 {
            val conLink = connection.timestamp.withTime(connection.departureStop.departureTime)
            return RequestParams2(
                connection.departureStop.location,
                connection.arrivalStop.location,
                conLink
            )
        }
    }

    @JvmField var headerView: ConnectionOverviewHeaderView? = null
    @JvmField var contentView2: ConnectionView? = null
    @JvmField var errorText: TextView? = null
    @JvmField var noContentLayout: FrameLayout? = null
    @JvmField var contentLayout: LinearLayout? = null
    @JvmField var loadingProgress: ProgressBar? = null

    /**
     * Starts in the empty state: the content is hidden and the no-content layout shows the text
     * haf_home_module_activeconnection_none.
     */
    constructor(activity: FragmentActivity) : super(activity, null, 0) {

        inflateLayout(R.layout.haf_view_home_module_active_connection)
        contentLayout = findViewById(R.id.home_module_favorite_connections_content)
        loadingProgress = findViewById(R.id.favorite_connection_content_loading)

        headerView = findViewById(R.id.favorite_connection_header)
        headerView?.favorable = false

        contentView2 = findViewById(R.id.favorite_connection_content)
        contentView2?.setVisibility(View.GONE)

        noContentLayout = findViewById(R.id.favorite_connection_layout_no_content)
        noContentLayout?.setVisibility(View.VISIBLE)

        errorText = findViewById(R.id.favorite_connection_content_text_error)
        errorText?.setText(R.string.haf_home_module_activeconnection_none)
        errorText?.setVisibility(View.VISIBLE)
    }

    override fun refresh() {
        val item = History.getActiveConnectionRepository()
            .item
        var connection = item?.data
        // The history is scanned only when the repository holds no item; the first non-expired
        // entry that passes the time check wins and ends the loop.
        if (item == null) {
            for (historyItem in History.getConnectionHistory().items) {
                val ch = historyItem as ConnectionHistoryItem
                if (!ch.isExpired) {
                    val conLink = ch.data.timestamp.withTime(ChecksumUtil.getBoardingIndex(ch.data.departureStop, true))
                    // Compares the entry's boarding time with now plus 240 minutes via
                    // minutesBetween; only a non-negative result selects the entry.
                    if (Timestamp().apply { addMinutes(240) }.minutesBetween(conLink) >= 0) {
                        connection = ch.data
                        break
                    }
                }
            }
        }
        var isRefreshing = false
        // When the device is offline or no connection was found, no search starts, and the current
        // connection, possibly null, is rendered directly.
        if (connection != null && context.isDeviceOnline()) {
            val dataSource =
                if (MainConfig.instance.getSearchMethod() == MainConfig.SearchMethod.OFFLINE) {
                    KernelConnectionDataSource(context)
                } else {
                    HciConnectionDataSource(context)
                }
            val task = ConnectionSearchTask(dataSource, null)
            task.setListener(ActiveConnectionListener(connection))
            // The refresh runs in GlobalScope, so it is not cancelled together with this view;
            // results come back through ActiveConnectionListener.
            GlobalScope.launch { task.refresh(connection) }

            // start progress spinner and set header data for loading view
            isRefreshing = true
        }
        if (isRefreshing) {
            // connection cannot be null here, because isRefreshing is only set after the null
            // check.
            headerView?.setData(createHeaderData(connection!!))
            headerView?.setVisibility(View.VISIBLE)
            noContentLayout?.setVisibility(View.VISIBLE)
            loadingProgress?.setVisibility(View.VISIBLE)
            errorText?.setVisibility(View.GONE)
            contentView2?.setVisibility(View.GONE)
        } else {
            runOnUiThread(ActiveConnectionUpdateRunnable(this, connection))
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The content height is set only on the first change from zero to a non-zero width, for
        // example from 0 to 1080 px; later width changes keep that height.
        if (contentLayout != null && w != 0 && oldw == 0) {
            val params = contentLayout!!.layoutParams
            params.height = FavoriteConnectionsAdapter.getHeight(w, context)
            contentLayout!!.setLayoutParams(params)
        }
    }

    /**
     * Receives the search outcome and always posts an update to the UI thread: the refreshed
     * connection on success, the original one on error or cancel.
     */
    inner class ActiveConnectionListener(val connection: Connection) :
        DefaultConnectionCallback() {

        override fun onError(error: ConnectionError) {
            runOnUiThread(ActiveConnectionUpdateRunnable(this@HomeModuleActiveConnectionView, connection))
        }

        override fun onSuccess(con: Connection, list: ConnectionList) {
            val repository = History.getActiveConnectionRepository()
            // If the active repository has an entry for the result, its current item is replaced
            // with the new connection, the same request and a fresh timestamp. Otherwise a
            // connection already stored in history is deleted and re-added with the current time.
            if (repository.getItem(con) is ConnectionHistoryItem) {
                val item = repository.item as ConnectionHistoryItem
                repository.put(ConnectionHistoryRepository.ConnectionData(item.request, con, Timestamp()))
            } else if (History.isStored(con)) {
                History.delete(con, true)
                History.add(con, Timestamp())
            }
            runOnUiThread(ActiveConnectionUpdateRunnable(this@HomeModuleActiveConnectionView, con))
        }

        override fun onCancel() {
            runOnUiThread(ActiveConnectionUpdateRunnable(this@HomeModuleActiveConnectionView, connection))
        }
    }
}
