/*
 * Chooses the ViewModelProvider.Factory for a view model: the owner's default factory when the
 * owner provides one, otherwise the fragment's own default factory. Reading owner.value resolves
 * the Lazy owner on the first call.
 */
package com.siemens.sdk.flow.poi.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class PoiFragmentViewModelFactoryProducer(private val fragment: Fragment,private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
    ?: fragment.defaultViewModelProviderFactory
    }
}
