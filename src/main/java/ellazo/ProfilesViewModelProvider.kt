package ellazo

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * The station board options' view model for the scope that [scopeProvider] gives: kept in the activity's store
 * under the scope's storage key, so the options screen and its subscreens of one scope share it; a new one is
 * made by [ProfileFactoryLambda] on the scope's request holder.
 */
class ProfilesViewModelProvider(
    private val fragment: Fragment,
    private val scopeProvider: () -> StationTableRequestParamsViewModel.Scope
) : () -> ProfilesViewModel<RequestParams> {

    override fun invoke(): ProfilesViewModel<RequestParams> {
        val create = ProfileFactoryLambda(scopeProvider)
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
        }
        return ViewModelProvider(fragment.requireActivity(), factory)
            .get(scopeProvider().storageKey, StationTableRequestParamsViewModel::class.java)
    }
}
