/*
 * Priority task that refreshes the RSS feed and may show one news item in a dialog afterwards. It
 * first registers, on the main thread, an observer for repository events keyed "AutoDisplayRss".
 * When an RssUpdateFinished event arrives, it observes the auto-display item. Only then does it
 * start the refresh in the activity's lifecycle scope. The dialog is built from the first value
 * delivered for that item.
 */
package ellazo

import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.data.rss.RepoState
import de.talnolor.data.rss.RssItem
import de.talnolor.data.rss.RssRepository
import de.talnolor.utils.livedata.observeEventUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RssSyncTask : PriorityTask(Priority.RSS_SYNC) {

    override suspend fun run(activity: AppCompatActivity) {
        val repository = RssRepository.instance
        // LiveData observers must be registered on the main thread, so the switch is made here.
        withContext(Dispatchers.Main) {
            repository.events.observeEventUntil(activity, "AutoDisplayRss",
                {
                    it is RepoState.RssUpdateFinished
                },
                {
                    val item = repository.getAutoDisplayItem()
                    item.observe(activity, NewsItemObserver(item, this@RssSyncTask, activity))
                }
            )
        }

        // The refresh starts after the event observer is registered, and is tied to the activity's
        // lifecycle.
        activity.lifecycleScope.launch { repository.refreshRss(activity) }
    }

    private class NewsItemObserver(
        private val data: LiveData<RssItem?>,
        private val task: RssSyncTask,
        private val activity: AppCompatActivity
    ) : Observer<RssItem?> {
        override fun onChanged(rssItem: RssItem?) {
            data.removeObserver(this) // receive only 1 update
            // A null item or a finishing activity means no dialog is shown, but the observer has
            // already been removed either way.
            if (rssItem != null && !activity.isFinishing) {
                AlertDialog.Builder(activity).apply {
                    setView(
                        LayoutInflater.from(activity).inflate(
                            R.layout.haf_screen_news_item,
                            null,
                            false
                        )!!.also{
                            with(NewsFeedItemFragment.NewsFeedItemFragmentHelper) { it.bindViews(rssItem) }
                        }
                    )
                    setPositiveButton(R.string.haf_ok, ButtonClickListener(1, rssItem))
                    // The dialog can't be dismissed by back or an outside tap, only by the
                    // positive button.
                    setCancelable(false)
                    create().show()
                }

            }
        }
    }
}
