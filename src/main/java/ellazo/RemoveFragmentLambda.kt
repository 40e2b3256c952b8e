/*
 * Removes the given FavoriteLocationDialog through its parent fragment manager, in a transaction
 * committed on every call.
 */
package ellazo

import kotlin.Unit

internal class RemoveFragmentLambda(private val fragment: FavoriteLocationDialog) : Function0<Unit> {
    override operator fun invoke() {
        val fragment = this.fragment
        val parentFragmentManager = fragment.parentFragmentManager
        parentFragmentManager.beginTransaction().apply { remove(fragment); commit() }
    }
}
