/*
 * Chooses the ViewModelProvider.Factory for a view model lookup: the owner's default factory when
 * the owner offers one, and the fragment's own default factory otherwise.
 */
package com.siemens.sdk.flow.poi.presentation.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0
import kotlin.Lazy
import androidx.lifecycle.ViewModelStoreOwner
import ellazo.ownerOf
import kotlin.jvm.internal.Lambda

/**
 * Provides the view model factory of the owner, falling back to the fragment's default factory.
 */
class PoiDetailsFragmentSpecialInlinedViewModelsDefaultClosure5(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val viewModelStoreOwner: ViewModelStoreOwner = ownerOf(ownerDelegate)
        // The owner is resolved through ownerOf on each invoke, and if it does not implement
        // HasDefaultViewModelProviderFactory the cast yields null, so the fragment's factory is
        // used.
        val castOwner: HasDefaultViewModelProviderFactory? = viewModelStoreOwner as? HasDefaultViewModelProviderFactory
        return (if (castOwner != null) castOwner.defaultViewModelProviderFactory else null) ?: fragment.defaultViewModelProviderFactory

    }
}
