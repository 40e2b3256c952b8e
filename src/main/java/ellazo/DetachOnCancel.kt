/*
 * When invoked, reads the callback's current value and hands it to the owner's release.
 */
package ellazo

import kotlin.Unit

class DetachOnCancel(val owner: RequestHolder, val state: RequestHolder.RequestCallback) : (Throwable) -> Unit {
	override fun invoke(throwable: Throwable) {
		val value = state.value
		owner.release(value)
	}
}
