package ellazo

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import de.talnolor.utils.livedata.bindVisibleOrGone
import kotlin.reflect.KClass

/**
 * A fragment's lazily created view model, kept in the store [ownerProducer] gives and made by the
 * factory [factoryProducer] gives.
 */
fun <VM : ViewModel> fragmentViewModel(
    owner: Fragment,
    modelClass: KClass<VM>,
    factoryProducer: () -> ViewModelProvider.Factory,
    ownerProducer: () -> ViewModelStore,
): kotlin.Lazy<VM> = owner.createViewModelLazy(modelClass, ownerProducer, factoryProducer = factoryProducer)

fun Fragment.bindAddButton(button: View?, allowed: LiveData<Boolean>) {
    button.bindVisibleOrGone(viewLifecycleOwner, allowed)
}
