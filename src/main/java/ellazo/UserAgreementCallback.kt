/*
 * Answers a user agreement prompt for one node. Yes stores the agreement and runs
 * updateAbosForNode in the push presenter's scope, no marks push as inactive in the web widget,
 * and cancel leaves everything unchanged.
 */
package ellazo

import android.net.Uri
import de.talnolor.utils.runOnUiThreadAndWait
import kotlinx.coroutines.launch

class UserAgreementCallback(
    val fragment: LineWebViewScreen,
    val nodeId: String,
    val channelId: String?,
) : CancelableYesOrNoListener {
    override fun onYesOrNo(agree: Boolean) {
        if (agree) {
            PreferenceStore.putBoolean(fragment.context, "user_agreement", true)
            val pushHandler = fragment.pushPresenter
            pushHandler.lifecycleScope.launch {
                pushHandler.updateAbosForNode(nodeId, channelId)
            }
        }
        if (!agree) {
            // Uri.encode escapes quotes, so the node id stays inside the script's string literal;
            // this call blocks until the UI thread has run the script.
            runOnUiThreadAndWait(
                EvaluateScriptTask(
                    fragment, "RTWidget.setPushInactive(\"" + Uri.encode(nodeId) + "\");"
                )
            )
        }
    }

    override fun onCancel() {
        //do nothing
    }
}
