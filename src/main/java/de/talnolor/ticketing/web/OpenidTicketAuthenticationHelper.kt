package de.talnolor.ticketing.web

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import ellazo.ProviderRegistry
import ellazo.TicketWebFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class OpenidTicketAuthenticationHelper(
    activity: FragmentActivity,
    screen: TicketWebFragment
) : TicketAuthenticationHelper(activity, screen) {

    /**
     * Overwritten on each request.
     */
    private var job: Job? = null

    override fun cancel() {
        job?.cancel()
    }

    override fun requestToken(userId: String?, allowLogin: Boolean) {
        // The coroutine is tied to the screen's lifecycle, so it stops when the screen is
        // destroyed; only the latest job is kept, so an earlier request is cancelled before a new
        // one starts.
        job?.cancel()
        job = screen.lifecycleScope.launch {
            // Order matters: an existing token is sent before any login is tried, and login runs
            // only when allowLogin is true.
            if (sendFreshToken(userId)) return@launch
            if (!allowLogin) {
                screen.showTicketResult("openid", userId, "no_user", null)
                return@launch
            }
            if (performLogin(userId)) return@launch
            screen.showTicketResult("openid", userId, "error", null)
        }
    }

    /**
     * Runs the registered login action, if any, and then tries to send a token again.
     */
    private suspend fun performLogin(userId: String?): Boolean {
        @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
        val login = ProviderRegistry.provideConfig<suspend (TicketWebFragment) -> Unit?>(
            activity,
            "de.talnolor.auth.LOGIN",
            null
        )

        // With no login action registered this is skipped, and the retry below decides the result
        // alone.
        login?.invoke(screen)

        return sendFreshToken(userId)
    }

    /**
     * Passes the current access token to the screen. Returns false if no token is available.
     */
    private suspend fun sendFreshToken(userId: String?): Boolean {
        @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
        val accessToken = ProviderRegistry.provideConfig<String?>(
            activity,
            "de.talnolor.auth.TOKEN",
            null
        )

        // Stops here if cancelled while the token was loading, so a cancelled request never
        // delivers a token to the screen.
        currentCoroutineContext().ensureActive()

        if (accessToken != null) {
            screen.showTicketResult("openid", userId, "token", accessToken)

            return true
        }

        return false
    }
}
