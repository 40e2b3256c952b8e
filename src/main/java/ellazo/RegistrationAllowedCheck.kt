/*
 * Decides whether server registration may proceed; a config flag forces yes before the server
 * check runs on the IO dispatcher.
 */
package ellazo

import android.content.Context
import de.talnolor.app.MainConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun isRegistrationOnServerAllowed(context: Context): Boolean {
    if (MainConfig.getInstance().getBoolean("PUSH_FORCE_REGISTRATION_UPDATE_ON_START", false)) {
        return true
    }
    // Its result only matters when an agreement is required; otherwise the function returns true
    // whatever the check gives.
    val checkSuccess = withContext(Dispatchers.IO) { TalnolorSubscriptionRequest.checkRegistrationOnServer() }
    // refused only when the check failed and a required user agreement is missing
    if (!checkSuccess &&
        (!UserAgreement.isAccepted(context) || !MainConfig.getInstance()
            .getBoolean("PUSH_USER_AGREEMENT_REQUIRED", false))
    ) {
        if (MainConfig.getInstance()
                .getBoolean("PUSH_USER_AGREEMENT_REQUIRED", false)
        ) return false
    }
    return true
}
