package ellazo

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import kotlin.Lazy

class ViewModelStoreProvider(@JvmField val owner: Lazy<*>) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Returns the view model store of the owner held by the lazy.
     */
    override fun invoke(): Any? {
        val viewModelStore: ViewModelStore = (owner.value as ViewModelStoreOwner).viewModelStore
        return viewModelStore
    }
}
