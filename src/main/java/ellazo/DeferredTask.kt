package ellazo

import android.os.Bundle

// kind 0 opens the shortcut editor, any other kind dismisses the pending dialog
class DeferredTask(private val owner: BaseScreenFragment, private val kind: Int) : Runnable {
    /**
     * The kind value decides which subtype owner is cast to, so a mismatched owner throws
     * ClassCastException.
     */
    override fun run() {
        if (kind != 0) {
            val screen = owner as HandlerScreen
            val dialog = screen.dialog
            if (dialog != null) {
                dialog.dismiss()
                // Clearing the field keeps a later run from dismissing the same dialog again.
                screen.dialog = null
            }
        } else {
            val editorScreen = owner as ShortcutEditorScreen
            val facade = editorScreen.stationFacade
            if (facade != null) {
                val requestParams = facade.requestParams
                // Without a facade or request params nothing is opened.
                if (requestParams != null) {
                    val fragment = ShortcutFragment()
                    val bundle = Bundle()
                    bundle.putString("de.talnolor.ui.screen.ShortcutEditorScreen.EXTRA_REQ_PARAMS", requestParams.serialize())
                    fragment.setArguments(bundle)
                    // Shown in navigation mode 7, as the overview's shortcut action (DelayedAction2) does.
                    TalnolorNavigationProvider.getNavigator(owner).navigateTo(fragment, 7)
                }
            }
        }
    }
}
