/*
 * LiveData that drops repeated values and flags the model's locationSearchCleared whenever the
 * state changes to null.
 */
package de.talnolor.map.viewmodel

import androidx.lifecycle.MutableLiveData
import ellazo.LocationSearchState

class NullResetValueObserver(private val model: MapViewModel) : MutableLiveData<LocationSearchState?>() {

    override fun setValue(p0: LocationSearchState?) {
        if (p0 != value) {
            if (p0 == null) model.locationSearchCleared.value = true
            super.setValue(p0)
        }
    }
}
