/*
 * Inflates the history flyout content without a parent on each call, plugs the flyout's history
 * adapter into its list and stores that list on the flyout.
 */
package ellazo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.maps.flyout.HistoryFlyout

private class ConnectionHistoryFlyoutContent(
        private val context: Context,
        private val flyout: HistoryFlyout
) : () -> View {

    override fun invoke(): View = LayoutInflater.from(context).inflate(R.layout.connection_history_flyout_content, null).apply {
        val historyList = findViewById<RecyclerView>(R.id.connection_history_flyout_history_list)
        historyList.adapter = flyout.historyAdapter

        // Each call overwrites the previously stored list.
        flyout.history_list = historyList
    }
}
