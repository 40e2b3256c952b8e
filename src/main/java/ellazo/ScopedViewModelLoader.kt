package ellazo

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy

class ScopedViewModelLoader(private val fragment: Fragment, private val viewModelProvider: () -> LineFilterModel.FilterData) : () -> LineFilterModel {
    override fun invoke(): LineFilterModel {
        // The provider is called here for the scope key and is also handed to the factory. .value
        // creates the model immediately.
        val scope = viewModelProvider().run { scopeKey() }
        // the store is looked up by the scope key, the factory is built from the provider
        return fragment.createViewModelLazy(
            LineFilterModel::class,
            ScopedStoreProducer(fragment, scope),
            factoryProducer = ScopedViewModelFactory(fragment, viewModelProvider)
        ).value
    }

}
