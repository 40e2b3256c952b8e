package ellazo

import android.net.Uri
import de.talnolor.utils.runOnUiThreadAndWait
import kotlinx.coroutines.launch

class UserAgreementCallback(
    val fragment: WidgetFragment,
    val nodeId: String,
    val channelId: String,
) : UserAgreementListener {
    /**
     * Agreement is stored locally first, then reported to the push backend on the handler's own
     * scope, so it runs apart from the fragment.
     */
    override fun onUserAgreement(agree: Boolean) {
        if (agree) {
            Preferences.setFlag(fragment.context, "user_agreement", true)
            val pushHandler = fragment.pushHandler
            pushHandler.scope.launch {
                pushHandler.sendUserAgreement(nodeId, channelId)
            }
        }
        if (!agree) {
            // Blocks the caller until the widget script has run on the UI thread; nodeId is
            // URI-encoded so it cannot break out of the quoted string.
            runOnUiThreadAndWait(
                PushInactiveRunnable(
                    fragment, "RTWidget.setPushInactive(\"" + Uri.encode(nodeId) + "\");"
                )
            )
        }
    }

    /**
     * Cancelling records nothing and leaves the push state unchanged.
     */
    override fun onCancel() {
        //do nothing
    }
}
