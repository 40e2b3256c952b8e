/*
 * Supplies the list returned by the fragment's viewModel.getFavorites(), read afresh on every
 * call.
 */
package com.siemens.sdk.flow.poi.presentation

internal class PoiFavoritesSupplier(private val fragment: PoiFragment) : () -> ArrayList<String>? {
    override fun invoke(): ArrayList<String>? {
        return fragment.viewModel.getFavorites()
    }
}
