package ellazo

import androidx.fragment.app.FragmentActivity
import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.push.PushRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.Unit

/**
 * Opens an interval subscription's connections: the subscription is read again from the push
 * store, the request's date moves on to the next interval, then the connection overview opens
 * for it.
 */
internal class ReloadAbo(
    private val helper: NavigationHelper,
    private val activity: FragmentActivity,
    private val abo: IntervalPushAbo,
    private val navigation: Navigator
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stored = withContext(Dispatchers.IO) { PushRepository.instance.findAbo(abo.id) } as? IntervalPushAbo ?: abo
        helper.updateDate()
        helper.startNavigation(activity, navigation, stored)
    }
}
