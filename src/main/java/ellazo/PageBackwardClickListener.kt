package ellazo

import android.view.View

import de.talnolor.home.view.HomeModuleOneFieldSearchView

/**
 * The kind decides the cast of target: 0 a HomeModuleOneFieldSearchView (voice button),
 * otherwise a NavigateMapContent (page back in the card pager).
 */
class PageBackwardClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as HomeModuleOneFieldSearchView).searchHandler.startVoiceInput()
            else -> {
                val content = target as NavigateMapContent
                val previousItem = content.cardPager!!.currentItem - 1
                // Stops on the first card instead of running past the start.
                if (previousItem >= 0) {
                    content.cardPager!!.currentItem = previousItem
                }
            }
        }
    }
}
