package de.talnolor.home.view

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import de.talnolor.android.R
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.data.rss.RssRepository
import de.talnolor.utils.setTextAndVisibility
import de.talnolor.utils.livedata.observeContent
import ellazo.ChannelObserver
import ellazo.ConfigValues
import ellazo.FlowLiveData
import androidx.lifecycle.LifecycleOwner
import ellazo.ModuleCallbacks
import ellazo.ModuleErrorHandler
import ellazo.Refreshable2
import ellazo.SwitchingChangeListener
import java.lang.ref.WeakReference

open class HomeModuleRssView(context: Context) : HomeModulePagerView(context), Refreshable2, ModuleErrorHandler, ModuleCallbacks {

    @JvmField
    val channelObserver = ChannelObserver(1, this)

    @JvmField
    var refreshIntervalMinutes = ConfigValues.instance.getInt("HOME_MODULE_RSS_REFRESH_INTERVAL", 0)
    @JvmField
    var channelLiveData: LiveData<*>? = null
    @JvmField
    var captionResId = 0
    @JvmField
    var adapter: RssItemAdapter? = null
    @JvmField
    var channelName: String? = null

    /**
     * Pager position saved on detach and restored on attach
     */
    @JvmField
    var savedPageIndex = -1
    @JvmField
    var ownerRef: WeakReference<LifecycleOwner>? = null

    @JvmField
    var channelId: String? = null

    @JvmField
    var lastRefreshTime: Long = 0
    @JvmField
    var hasLiveData = false
    @JvmField
    var visible = true

    @JvmField
    var errorMessage: String? = null

    init {
        initPager(R.layout.haf_view_home_module_rss, R.id.home_module_rss_pager, R.id.home_module_rss_pager_indicator)
        adapter = RssItemAdapter(getContext())
        pagerAdapter = adapter
    }

    final override fun onCreateView(fragmentManager: FragmentManager, lifecycleOwner2: LifecycleOwner) {
        ownerRef = WeakReference(lifecycleOwner2)

        RssRepository.getInstance().events.observeContent(lifecycleOwner2, SwitchingChangeListener(1, this))
    }

    final override fun refreshIfDue() {
        // An interval of 0 (the default) turns periodic refresh off entirely.
        if (refreshIntervalMinutes == 0) return

        val nextUpdateIn = System.currentTimeMillis() - lastRefreshTime
        // Whole minutes since the last refresh; with lastRefreshTime still 0 the first check
        // always refreshes when an interval is set.
        val minutesElapseSinceLastRefresh = nextUpdateIn / 1000 / 60

        if (minutesElapseSinceLastRefresh >= refreshIntervalMinutes) {
            refresh()
        }
    }

    final override fun refresh() {
        // The time is stored before the request, so a failed refresh still waits a full interval
        // before the next automatic one.
        lastRefreshTime = System.currentTimeMillis()

        if (hasLiveData) {
            // The owner is weakly held; once it is gone, the refresh is silently skipped but the
            // error text is still cleared.
            ownerRef!!.get()?.let {
                RssRepository.getInstance().refreshAsync(context, it)
            }
        }
        setErrorMessage(null)
    }

    final override fun onHiddenChanged(hidden: Boolean) {
        visible = !hidden
        if (visible) {
            observeChannel()
            setErrorMessage(errorMessage)
        }
    }

    fun observeChannel() {
        // The previous observer is removed first so switching channels never leaves two LiveData
        // sources feeding the same observer.
        channelLiveData?.removeObserver(channelObserver)
        channelLiveData = FlowLiveData.asLiveData(RssRepository.getInstance().dao.getChannelFlow(channelId)).also { liveData ->
            ownerRef!!.get()?.let { liveData.observe(it, channelObserver) }
        }
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The saved page is restored only if it is still within the adapter's item count, since
        // the feed may have shrunk while detached.
        savedPageIndex.takeIf { it >= 0 && pager != null && adapter.let { items -> items != null && it < items.itemCount } }?.let {
            pager?.currentItem = it
        }
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // -1 marks "no pager", which the attach check rejects.
        savedPageIndex = pager?.currentItem ?: -1
    }

    fun updateCaption(channelWithItems: RssChannelWithItems?) {
        if (channelWithItems == null || TextUtils.isEmpty(channelWithItems.channel.name)) {
            // Falls back to the configured caption resource, or none when captionResId is not
            // positive.
            setCaption(if (captionResId > 0) context.getText(captionResId) else null)
        } else {
            setCaption(channelWithItems.channel.name)
        }
    }

    /**
     * The message is always stored but only written to the view while visible; onHiddenChanged
     * re-applies it on show.
     */
    open fun setErrorMessage(errorMessage: String?) {
        this.errorMessage = errorMessage
        if (visible) {
            val errorView = findViewById<TextView>(R.id.home_module_error_text)
            errorView.setTextAndVisibility(errorMessage)
        }
    }

    companion object {
        @JvmField
        val INITIAL_PAGE = 0
    }
}
