/*
 * A suspend function object that acts only when a login token exists and the screen's live data
 * holds a login fragment. It removes that fragment from the screen's child fragments on a
 * main-thread scope and then restores the screen's saved state.
 */
package ellazo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.Unit

class LoginSuccessCoroutine(private val screen: BookingScreen) : suspend (CoroutineScope) -> Unit {
    // Runs only once a login token is available
    override suspend fun invoke(scope: CoroutineScope) {
        screen.spfService().loginTokenProvider.invoke()?.let {
            screen.loginFragmentLiveData.value?.let { loginFragment ->
                MainScope().launch {
                    val transaction = screen.childFragmentManager.beginTransaction()
                    transaction.remove(loginFragment)
                    // Unlike commit, commitAllowingStateLoss does not throw when the host's state
                    // has already been saved.
                    transaction.commitAllowingStateLoss()
                    screen.restoreState(screen.savedState)
                }
            }
        }
    }
}
