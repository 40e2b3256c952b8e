package ellazo

import androidx.lifecycle.MutableLiveData

/** The booking view models' event holders: a LiveData that they post to and the screens observe. */
typealias ObservableLiveData<T> = MutableLiveData<T>
