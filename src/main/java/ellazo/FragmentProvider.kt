/*
 * Zero-argument function that returns the fragment given to its constructor on every call.
 */
package ellazo

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentProvider(@JvmField val fragment: Fragment) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = fragment
}
