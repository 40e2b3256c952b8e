/*
 * A suspend function object that restores the booking screen from the bundle, which may be null,
 * captured at construction. The scope argument is ignored.
 */
package ellazo

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlin.Unit

class RestoreStateCoroutine(
    private val screen: BookingScreen,
    private val savedState: Bundle?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        screen.restoreState(savedState)
    }
}
