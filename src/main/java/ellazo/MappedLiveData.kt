package ellazo

import androidx.lifecycle.MediatorLiveData

/** A LiveData whose value follows other LiveData sources (mapLiveData, transformLiveData). */
typealias MappedLiveData<T> = MediatorLiveData<T>
