package ellazo

import android.content.Context
import androidx.lifecycle.LiveData

/**
 * Map data source backed directly by a LiveData list; items need no loading and are returned
 * unchanged.
 */
class LiveDataItemSource<T>(private val liveItems: LiveData<List<T>>) :
    LiveMapDataProvider<T, T>() {

    override fun isEnabled() = true

    override fun getBaseItems(): LiveData<List<T>> = liveItems

    override fun loadItem(item: T, context: Context, loadState: LoadStateMachine): T = item

}
