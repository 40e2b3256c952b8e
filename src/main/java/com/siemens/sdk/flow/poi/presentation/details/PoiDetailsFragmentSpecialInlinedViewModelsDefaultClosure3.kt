package com.siemens.sdk.flow.poi.presentation.details

import ellazo.Function0
import ellazo.Lazy2
import androidx.lifecycle.ViewModelStore
import ellazo.ViewModelStoreOwner
import ellazo.ownerOf
import kotlin.jvm.internal.Lambda

/**
 * Provides the view model store of the lazily resolved owner.
 */
class PoiDetailsFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerDelegate: Lazy2<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    /**
     * Resolves the owner only when the store is first asked for, so the producer is not invoked at
     * construction.
     */
    override fun invoke(): ViewModelStore {
        return ownerOf(ownerDelegate).viewModelStore

    }
}
