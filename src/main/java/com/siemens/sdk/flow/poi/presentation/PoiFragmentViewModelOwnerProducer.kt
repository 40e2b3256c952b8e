/*
 * Wraps another ViewModelStoreOwner producer and returns whatever it yields, calling it again on
 * each invocation.
 */
package com.siemens.sdk.flow.poi.presentation

import androidx.lifecycle.ViewModelStoreOwner

class PoiFragmentViewModelOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
