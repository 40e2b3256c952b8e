/*
 * Returns the ViewModelStore of the lazily resolved owner; the first call forces the Lazy and so
 * creates the owner then.
 */
package com.siemens.sdk.flow.poi.presentation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class PoiFragmentViewModelStoreProducer(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
