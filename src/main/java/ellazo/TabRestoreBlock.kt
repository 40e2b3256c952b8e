package ellazo

import de.talnolor.ui.view.TabbedViewPagerHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.yield
import kotlin.coroutines.Continuation

/**
 * Launched by [TabbedViewPagerHelper.setup] on the view's lifecycle. It first yields to the main thread's queue, so it
 * goes on once setup has filled the pager; then, if selection restoring is on, it selects the tab stored under the
 * helper's key (the pager may have dropped the selection made before its pages were laid out).
 */
class TabRestoreBlock(
    private val helper: TabbedViewPagerHelper,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> kotlin.Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        yield()
        if (!helper.restoreSelection) {
            return
        }
        val pager = helper.viewPager ?: return
        val adapter = pager.adapter as? TabbedViewPagerAdapter ?: return
        val store = PreferenceStore.getStore("tabhost")
        val key = helper.buildTabsKey()
        if (store.containsKey(key)) {
            val index = adapter.tabs.indexOfFirst { it.tag == store.get(key) }
            if (index >= 0 && index != pager.currentItem) {
                pager.setCurrentItem(index, false)
            }
        }
    }
}
