/*
 * Supplies the push messaging token as a ScreenProvider value under a fixed key. When isLibrary is
 * set it returns the registration id from PushRegistrationHandler. Otherwise it suspends until the
 * Firebase token task completes, and TokenResultCallback resumes it with the token or with an
 * exception.
 */
package de.talnolor.firebase.messaging

import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessaging
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.proguard.Keep
import de.talnolor.utils.isLibrary
import ellazo.ScreenProvider
import kotlin.coroutines.suspendCoroutine

@Keep
class MessagingTokenProvider : ScreenProvider<String> {
    override val key: String = "HAF.KEY_MESSAGING_TOKEN_PROVIDER"

    override suspend fun getValue(context: Context, bundle: Bundle?): String {
        return if (isLibrary) {
            PushRegistrationHandler.getInstance().getRegistrationId(context)
        } else {
            suspendCoroutine {
                FirebaseMessaging.getInstance().token.addOnCompleteListener(TokenResultCallback<String>(it))
            }
        }
    }
}
