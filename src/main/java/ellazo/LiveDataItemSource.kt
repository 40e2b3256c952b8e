/*
 * Map data provider over a given LiveData list; it is always enabled and returns each base item
 * unchanged as its loaded item.
 */
package ellazo

import android.content.Context
import androidx.lifecycle.LiveData

class LiveDataItemSource<T : Any>(private val liveItems: LiveData<List<T>>) :
    LiveMapDataProvider<T, T>() {

    override val isEnabled = true

    override val baseItems: LiveData<List<T>> get() = liveItems

    override suspend fun loadItem(baseObject: T, app: Context): T = baseObject

}
