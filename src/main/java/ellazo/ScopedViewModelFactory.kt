package ellazo

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The trip planner options' view model factory ([ScopedViewModelLoader]): a new model is made by [FactoryInvokeLambda]
 * on the request holder of the scope that [scopeProvider] gives.
 */
class ScopedViewModelFactory(
    private val fragment: Fragment,
    private val scopeProvider: () -> LineFilterModel.FilterData
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = FactoryInvokeLambda(scopeProvider)() as T
    }
}
