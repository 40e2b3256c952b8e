/*
 * Node holding a payload, a Subscription and a next link, reused through a shared static list.
 * obtain takes the last pooled node under the list's lock and overwrites its fields, or allocates
 * a new node when the list is empty.
 */
package ellazo;

import java.util.ArrayList;

public final class RecyclingPool {
    public static final ArrayList pool = new ArrayList();
    public Subscription callback;
    public Object payload;
    public RecyclingPool next;

    public RecyclingPool(Object obj, Subscription subscription) {
        this.payload = obj;
        this.callback = subscription;
    }

    public static RecyclingPool obtain(Object obj, Subscription subscription) {
        ArrayList arrayList = pool;
        synchronized (arrayList) {
            int size = arrayList.size();
            if (size > 0) {
                RecyclingPool recyclingPool = (RecyclingPool) arrayList.remove(size - 1);
                recyclingPool.payload = obj;
                recyclingPool.callback = subscription;
                // Clearing next means a reused node keeps no link from its earlier use.
                recyclingPool.next = null;
                return recyclingPool;
            }
        }
        return new RecyclingPool(obj, subscription);
    }
}
