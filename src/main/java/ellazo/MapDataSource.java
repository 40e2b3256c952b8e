/*
 * Supplies a live set of map items. A caller attaches it with a context, a lifecycle owner and
 * callbacks for added and removed item sets, and later detaches it.
 */
package ellazo;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import android.content.Context;

import java.util.Set;

public interface MapDataSource<T> {
    LiveData<Set<T>> getLiveItems();

    void attach(Context context, LifecycleOwner lifecycleOwner, Function1<? super Set<? extends T>, kotlin.Unit> onItemsAdded, Function1<? super Set<? extends T>, kotlin.Unit> onItemsRemoved);

    void detach();
}
