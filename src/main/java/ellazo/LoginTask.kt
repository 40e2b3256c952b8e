package ellazo

import android.os.Handler
import android.os.Looper
import de.talnolor.android.R

/**
 * The login screen's sign-in, off the main thread: the name and password go to the sign-in service
 * (CloudSession). Back on the main thread the progress dialog closes; signed in, the screen closes,
 * refused, its password field tells the status.
 */
class LoginTask(private val fragment: LoginFragment, private val username: String, private val password: String) : Runnable {

    override fun run() {
        val status = try {
            CloudSession.login(username, password)
        } catch (e: CloudException) {
            e.code
        }
        Handler(Looper.getMainLooper()).post {
            fragment.progressDialog?.dismiss()
            // CloudSession.login stores the new session for 0 and 500 only
            if (status == 0 || status == 500) {
                fragment.getNavigator().trimRoute()
            } else {
                fragment.passwordLayout?.error = fragment.getString(R.string.haf_error_login, status)
            }
        }
    }
}
