package ellazo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlin.Unit

/**
 * Runs on the main dispatcher when invoked; the given throwable is not used.
 */
class ThrowableHandler(private val owner: LocationMapViewModel) : ((Throwable?) -> Unit)
{
	/**
	 * Blocks the calling thread until onJobCompleted has finished on the main thread. When the
	 * caller is already on main, immediate runs it in place.
	 */
	override fun invoke(t: Throwable?): Unit
	{
		runBlocking(Dispatchers.Main.immediate) { owner.onJobCompleted() }
	}
}
