/*
 * Handles a click in one of three ways chosen by kind, casting target to the type that kind
 * expects; a mismatched target makes the cast throw.
 */
package ellazo

import android.view.View

internal class PageForwardClickListener(private val kind: Int, private val target: Any) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val content = target as NavigateMapContent
                val nextItem = content.cardPager!!.currentItem + 1
                // Moves one page forward only while a next card exists, so on the last card the
                // click does nothing.
                if (nextItem < content.cards!!.size) {
                    content.cardPager!!.currentItem = nextItem
                }
            }

            1 -> {
                val screen = target as PushIntervalFragment
                TalnolorNavigationProvider.getNavigator(screen).navigateForResult(
                    ScopeDialogFragment.getForScope(
                        screen.scopeName
                    ), 7
                )
            }

            else -> (target as FavoriteLocationDialog).viewModel.onActionClick()
        }
    }
}
