/*
 * Wraps the store returned by fragmentScope in a new anonymous ViewModelStoreOwner on each call,
 * so view models resolved through it live in that store.
 */
package ellazo

import androidx.lifecycle.ViewModelStoreOwner
import de.talnolor.app.dataflow.fragmentScope

class AboViewModelOwnerLambda(
    private val fragment: BaseFragment
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        val store = fragment.fragmentScope()
        return object : ViewModelStoreOwner {
            override val viewModelStore = store
        }
    }

}
