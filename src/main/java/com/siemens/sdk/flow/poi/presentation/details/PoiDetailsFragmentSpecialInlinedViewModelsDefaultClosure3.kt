/*
 * Returns the ViewModelStore of the owner that ownerOf takes from the lazy owner delegate, so the
 * owner is reached only when this is invoked.
 */
package com.siemens.sdk.flow.poi.presentation.details

import kotlin.jvm.functions.Function0
import kotlin.Lazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import ellazo.ownerOf
import kotlin.jvm.internal.Lambda

/**
 * Provides the view model store of the lazily resolved owner.
 */
class PoiDetailsFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerOf(ownerDelegate).viewModelStore

    }
}
