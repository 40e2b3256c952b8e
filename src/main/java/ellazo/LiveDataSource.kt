package ellazo

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A [MapDataSource] whose items are the latest value of a LiveData: each new value reports the
 * items it no longer holds as removed and the ones it newly holds as added.
 */
class LiveDataSource<T>(private val source: LiveData<out Collection<T>?>) : MapDataSource<T> {
    private val items = MutableLiveData<Set<T>>(emptySet())
    private var observer: Observer<Collection<T>?>? = null
    private var onItemsRemoved: ((Set<T>) -> kotlin.Unit)? = null

    override fun getLiveItems(): LiveData<Set<T>> = items

    override fun attach(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        onItemsAdded: (Set<T>) -> kotlin.Unit,
        onItemsRemoved: (Set<T>) -> kotlin.Unit
    ) {
        detach()
        this.onItemsRemoved = onItemsRemoved
        val next = Observer<Collection<T>?> { value ->
            val old = items.value.orEmpty()
            val new = value?.toSet().orEmpty()
            items.value = new
            onItemsRemoved(old - new)
            onItemsAdded(new - old)
        }
        observer = next
        source.observe(lifecycleOwner, next)
    }

    override fun detach() {
        observer?.let { source.removeObserver(it) }
        observer = null
        onItemsRemoved?.invoke(items.value.orEmpty())
        items.value = emptySet()
    }
}
