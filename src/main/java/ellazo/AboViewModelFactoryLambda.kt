/*
 * Supplies the view-model factory when called, taking it from the activity hosting the given
 * fragment at that moment.
 */
package ellazo

import androidx.lifecycle.ViewModelProvider

class AboViewModelFactoryLambda(
    private val fragment: BaseFragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val defaultViewModelProviderFactory = fragment.requireActivity().defaultViewModelProviderFactory
        return defaultViewModelProviderFactory
    }
}
