/*
 * Produces the CreationExtras for creating a view model by trying three sources in order: the
 * supplied extrasProducer, then the owner's default creation extras if it has any, then
 * CreationExtras.Empty.
 */
package com.siemens.sdk.flow.poi.presentation

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class PoiFragmentViewModelExtrasProducer(private val extrasProducer: (() -> CreationExtras)?,private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
    ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
    ?: CreationExtras.Empty
    }
}
