/*
 * Runnable that performs one of two deferred UI actions chosen by kind: it opens a splash screen
 * through the target activity's navigator, passing the activity's scope name in the screen's
 * arguments, or it dismisses and clears the resolver's dialog.
 */
package ellazo

import android.os.Bundle
import de.talnolor.app.dataflow.ScopeNames
import de.talnolor.utils.CurrentPositionResolver

class DelayedTask(
    val kind: Int,
    val target: Any,
) : Runnable {
    override fun run() {
        // Kind 0 expects a TalnolorNetworkActivity target; any other kind expects a
        // CurrentPositionResolver, and a mismatched target throws on the cast.
        when (kind) {
            0 -> {
                val ss = target as TalnolorNetworkActivity
                val scopeName = ScopeNames.getScopeName(ss)
                val splashScreen = TalnolorSplashScreen()
                Bundle().apply {
                    putString("ScopedViewModels.scopeName", scopeName)
                }.also {
                    splashScreen.arguments = it
                }
                NavigatorUtils.getNavigator(ss).navigateTo(splashScreen, 7)
            }

            else -> {
                val ss = target as CurrentPositionResolver
                // Clearing the field after dismissing means a second run finds null and does
                // nothing.
                if (ss.dialog != null) {
                    ss.dialog!!.dismiss()
                    ss.dialog=null
                }
            }


        }
    }

}
