/*
 * Wraps a one-argument View callback that ignores its View and removes the via at the index
 * captured at construction.
 */
package ellazo

import android.view.View
import kotlin.jvm.internal.Lambda
import kotlin.Unit

/**
 * Calls [ViaViewModel.removeVia] with the captured index.
 */
class ViewIndexLambda(
    @JvmField val viewModel: ViaViewModel,
    @JvmField val index: Int
) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        viewModel.removeVia(index)
    }
}
