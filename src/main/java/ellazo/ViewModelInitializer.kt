/*
 * Pairs a ViewModel class with a lambda that builds it from CreationExtras.
 */
package ellazo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelInitializer<T : ViewModel>(
        val clazz: Class<T>,
        val initializer: CreationExtras.() -> T
)
