/*
 * Runs one action chosen by the type code on the target, cast to the matching kind: 0 invokes a
 * no-argument function, 1 registers a map screen as host of its flyout if it has one, 2 trims the
 * route of the host's navigator, and any other code checks a position resolver's permission. A
 * target of the wrong kind for its code throws ClassCastException when run.
 */
package ellazo

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import de.talnolor.common.R
import de.talnolor.map.screen.MapScreen
import de.talnolor.utils.CurrentPositionResolver
import kotlin.jvm.functions.Function0

class DispatchRunnable7(val type: Int, val target: Any) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                var function = target as Function0<*>

                function()
            }
            1 -> {
                var screen = target as MapScreen

                screen.flyout?.let { flyout ->
                    flyout.registerHost(screen)
                }
            }
            2 -> {
                var host = (target as MainActivityHost)

                TalnolorNavigationProvider.getNavigator(host).trimRoute()
            }
            else -> {
                var resolver = target as CurrentPositionResolver
                // The error dialog appears only when permission is missing and the resolver asks
                // for dialogs; its OK button has no listener, so pressing it just closes the
                // dialog.
                if (!resolver.isPermissionGranted) {
                    val showErrorDialog = resolver.showErrorDialog
                    if (showErrorDialog) {
                        val builder = AlertDialog.Builder(resolver.context)
                        builder.setTitle(R.string.haf_error_current_position_permission_title)
                        builder.setMessage(R.string.haf_error_current_position_permission)
                        builder.setPositiveButton(R.string.haf_ok, null as DialogInterface.OnClickListener?)
                        builder.show()
                    }
                }
            }
        }
    }

}
