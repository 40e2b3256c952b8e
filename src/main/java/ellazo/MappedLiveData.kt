package ellazo

import androidx.lifecycle.MediatorLiveData

/**
 * A LiveData whose value follows other LiveData sources (mapLiveData, transformLiveData); it is
 * androidx's MediatorLiveData under the name its Kotlin callers use.
 */
typealias MappedLiveData<T> = MediatorLiveData<T>
