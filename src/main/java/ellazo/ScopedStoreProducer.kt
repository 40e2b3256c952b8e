package ellazo

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/**
 * View model store of one options scope ([LineFilterModel.FilterData.scopeKey]): kept in the activity, so
 * the options screen and its subscreens of one scope share their view model and other scopes get their own.
 */
class ScopedStoreProducer(private val fragment: Fragment, private val scopeKey: String) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        ViewModelProvider(fragment.requireActivity()).get(Stores::class.java).stores.getOrPut(scopeKey) { ViewModelStore() }

    /** The activity's stores by scope key; they are cleared with the activity. */
    class Stores : ViewModel() {
        val stores = HashMap<String, ViewModelStore>()

        override fun onCleared() {
            stores.values.forEach { it.clear() }
        }
    }
}
