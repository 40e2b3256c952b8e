/*
 * Zero-argument function that calls the wrapped fragment provider and casts the result to
 * ViewModelStoreOwner, throwing a cast exception if it is anything else.
 */
package ellazo

import kotlin.jvm.internal.Lambda

class OwnerProvider(fragmentProvider: FragmentProvider) : Lambda<Any?>(0), Function0<Any?> {
    @JvmField
    val fragmentProvider: Function0<Any?> = fragmentProvider

    override fun invoke(): Any? = fragmentProvider.invoke() as ViewModelStoreOwner
}
