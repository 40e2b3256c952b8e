/*
 * Builds view models from a fixed set of initializers, choosing one by the exact class requested.
 */
package ellazo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelInitializerFactory(private vararg val initializers: ViewModelInitializer<*>) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // lastOrNull makes a later initializer win when two share a class, and a subclass does not
        // match a requested superclass.
        val viewModel = initializers.lastOrNull {
            it.clazz == modelClass
        }?.initializer?.invoke(extras) as? ViewModel

        // Fails with IllegalArgumentException when no initializer matches or its result is not a
        // ViewModel.
        requireNotNull(viewModel) { "No initializer set for given class ${modelClass.name}" }
        return viewModel as T
    }
}
