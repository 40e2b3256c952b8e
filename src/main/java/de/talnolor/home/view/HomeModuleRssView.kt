/*
 * Shows the items of one RSS channel as pages in a home-screen module, with a caption and an error
 * text. `onCreateView` keeps the lifecycle owner weakly, starts observing the channel's data as
 * LiveData through `channelObserver` and subscribes to repository events with a
 * `SwitchingChangeListener`. It must run before `observeChannel`, `refresh` or `onHiddenChanged`
 * reach `ownerRef!!`. `refresh` asks the repository to reload and clears the error, and
 * `refreshData` calls it only after the configured number of minutes. `visible` decides whether
 * the error text view is written to, and the pager page is saved on detach and restored on attach.
 */
package de.talnolor.home.view

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import de.talnolor.data.rss.RepoState
import de.talnolor.android.R
import de.talnolor.data.rss.RssChannelWithItems
import de.talnolor.data.rss.RssRepository
import de.talnolor.utils.setTextAndVisibility
import de.talnolor.utils.livedata.observeContent
import androidx.lifecycle.asLiveData
import de.talnolor.app.MainConfig
import ellazo.ChannelObserver
import androidx.lifecycle.LifecycleOwner
import ellazo.ModuleCallbacks
import ellazo.HomeModuleRefreshable
import ellazo.Refreshable
import ellazo.SwitchingChangeListener
import java.lang.ref.WeakReference

open class HomeModuleRssView(context: Context) : HomeModulePagerView(context), Refreshable, HomeModuleRefreshable, ModuleCallbacks {

    @JvmField
    val channelObserver = ChannelObserver(1, this)

    /**
     * Minimum minutes between automatic refreshes; 0, the default, turns automatic refresh off.
     */
    @JvmField
    var refreshIntervalMinutes = MainConfig.instance.getInt("HOME_MODULE_RSS_REFRESH_INTERVAL", 0)
    @JvmField
    var channelLiveData: LiveData<RssChannelWithItems?>? = null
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
    /**
     * Weak, so this view does not keep the lifecycle owner alive; once the owner is collected, no
     * refresh or observation takes place.
     */
    @JvmField
    var ownerRef: WeakReference<LifecycleOwner>? = null

    @JvmField
    var channelId: String? = null

    /**
     * Starts at 0, so the first `refreshData` with a nonzero interval always refreshes.
     */
    @JvmField
    var lastRefreshTime: Long = 0
    @JvmField
    var hasLiveData = false
    @JvmField
    var visible = true

    /**
     * Last error message, stored even while hidden so it can be shown again on reveal.
     */
    @JvmField
    var errorMessage: String? = null

    init {
        initPager(R.layout.haf_view_home_module_rss, R.id.home_module_rss_pager, R.id.home_module_rss_pager_indicator)
        adapter = RssItemAdapter(getContext())
        setPagerAdapter(adapter)
    }

    final override fun onCreateView(fragmentManager: FragmentManager, lifecycleOwner2: LifecycleOwner) {
        ownerRef = WeakReference(lifecycleOwner2)
        hasLiveData = true
        observeChannel()

        @Suppress("UNCHECKED_CAST")
        RssRepository.instance.events.observeContent(lifecycleOwner2, SwitchingChangeListener(1, this) as Observer<RepoState>)
    }

    final override fun refreshData() {
        if (refreshIntervalMinutes == 0) return

        val nextUpdateIn = System.currentTimeMillis() - lastRefreshTime
        // Whole minutes: 894 000 ms gives 14, so with an interval of 15 there is no refresh yet.
        val minutesElapseSinceLastRefresh = nextUpdateIn / 1000 / 60

        if (minutesElapseSinceLastRefresh >= refreshIntervalMinutes) {
            refresh()
        }
    }

    final override fun refresh() {
        lastRefreshTime = System.currentTimeMillis()

        if (hasLiveData) {
            ownerRef!!.get()?.let {
                RssRepository.instance.refreshAsync(context, it)
            }
        }
        // Clears the error at once, before the asynchronous refresh has a result.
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
        // Detaches the observer from the previous LiveData first, so it never follows two channel
        // streams at once.
        channelLiveData?.removeObserver(channelObserver)
        channelLiveData = RssRepository.instance.dao.getChannelFlow(channelId).asLiveData().also { liveData: LiveData<RssChannelWithItems?> ->
            ownerRef!!.get()?.let { liveData.observe(it, channelObserver) }
        }
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restores the page only when it is still a valid index into the adapter's current items.
        savedPageIndex.takeIf { it >= 0 && pager != null && adapter.let { items -> items != null && it < items.itemCount } }?.let {
            pager?.currentItem = it
        }
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        savedPageIndex = pager?.currentItem ?: -1
    }

    /** An item of the module was opened: a use of the module. */
    fun notifyItemOpened() = trackPress()

    fun updateCaption(channelWithItems: RssChannelWithItems?) {
        if (channelWithItems == null || TextUtils.isEmpty(channelWithItems.channel.name)) {
            // With no channel name it falls back to `captionResId`; 0 leaves the module without a
            // caption.
            setCaption(if (captionResId > 0) context.getText(captionResId) else null)
        } else {
            setCaption(channelWithItems.channel.name)
        }
    }

    open fun setErrorMessage(errorMessage: String?) {
        this.errorMessage = errorMessage
        // While hidden only the message is stored, and `onHiddenChanged` applies it on reveal.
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
