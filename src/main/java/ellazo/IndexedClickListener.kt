package ellazo

import android.view.View

/**
 * mode selects how target is cast: 0 means an AvatarAdapter, any other value means an
 * OptionsAdapter. The screens' two-argument form (kind, screen) is [SCREEN]: kind 0 is the abo
 * boarding's subscribe button on an ExternalContent, kind 1 the onboarding favourite page's location button.
 */
class IndexedClickListener(private val position: Int, private val mode: Int, private val target: Any) : View.OnClickListener {

    constructor(kind: Int, target: Any) : this(kind, SCREEN, target)

    override fun onClick(v: View) {
        when (mode) {
            SCREEN -> if (position == 0) {
                val content = target as ExternalContent
                content.subscribe(content.requireActivity(), TalnolorNavigationProvider.getNavigator(content))
            } else {
                // kind 1: the onboarding favourite page's location button opens the location search
                (target as OnboardingFavoritePage).permissionsHandler.onSubmit()
            }
            0 -> {
                val adapter = target as AvatarAdapter
                val oldSelected = adapter.selectedIndex
                adapter.selectedIndex = position
                adapter.notifyItemChanged(position)
                // Both the old and new rows are redrawn so the previous selection is cleared; when
                // they are the same row, it is notified twice.
                adapter.notifyItemChanged(oldSelected)
            }
            else -> {
                val adapter = target as OptionsAdapter
                adapter.viaListener?.onViaSelected(position)
            }
        }
    }

    companion object {
        private const val SCREEN = -1
    }
}
