/*
 * Zero-argument function that fetches the named dataflow for the fragment from DataflowProvider;
 * requireActivity throws IllegalStateException if the fragment is detached at call time.
 */
package ellazo

import androidx.fragment.app.Fragment
import de.talnolor.app.dataflow.DataflowProvider
import kotlin.jvm.internal.Lambda

class FragmentDataflowLambda(val fragment: Fragment, val name: String) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {

        return DataflowProvider.provide(fragment.requireActivity(), fragment, name)
    }
}
