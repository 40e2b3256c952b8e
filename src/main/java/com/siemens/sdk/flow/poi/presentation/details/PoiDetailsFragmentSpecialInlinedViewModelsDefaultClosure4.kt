/*
 * Produces the CreationExtras for creating a view model: extras from the caller's producer come
 * first, then the owner's default extras, and CreationExtras.Empty is the last fallback.
 */
package com.siemens.sdk.flow.poi.presentation.details

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0
import kotlin.Lazy
import androidx.lifecycle.ViewModelStoreOwner
import ellazo.ownerOf
import kotlin.jvm.internal.Lambda

/**
 * Provides the creation extras, falling back to the owner's defaults or empty extras.
 */
class PoiDetailsFragmentSpecialInlinedViewModelsDefaultClosure4(private val extrasProducer: Function0<CreationExtras?>?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The producer may be null and its result may be null; in both cases the owner is
        // consulted next.
        val extrasInvoke: CreationExtras? = extrasProducer?.invoke()
        if (extrasInvoke != null) {
            return extrasInvoke
        }
        val viewModelStoreOwner: ViewModelStoreOwner = ownerOf(ownerDelegate)
        // An owner that does not implement HasDefaultViewModelProviderFactory makes this cast
        // yield null, which leads to CreationExtras.Empty.
        val castOwner: HasDefaultViewModelProviderFactory? = viewModelStoreOwner as? HasDefaultViewModelProviderFactory
        return (if (castOwner != null) castOwner.defaultViewModelCreationExtras else null) ?: CreationExtras.Empty
    }
}
