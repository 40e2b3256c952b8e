/*
 * Holds a Context in a volatile field, so a value written on one thread is seen by readers on
 * others, and keeps listeners in a copy-on-write set that drops duplicates.
 */
package ellazo;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextHolder2
{
    public volatile Context context;
    public final CopyOnWriteArraySet listeners;

    public ContextHolder2() {
        this.listeners = new CopyOnWriteArraySet();
    }
}
