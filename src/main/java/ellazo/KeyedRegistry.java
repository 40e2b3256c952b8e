/*
 * Base for registries whose elements sit in Registration sets, with a pending map and a
 * GoogleMapProxy shared by all of them. Registration.remove takes an element out of its set, drops
 * it from pending and calls onRemoved.
 */
package ellazo;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedHashSet;

public abstract class KeyedRegistry<O, C extends KeyedRegistry.Registration> {
    public final HashMap pending = new HashMap<>();
    public final GoogleMapProxy dispatcher;

    public KeyedRegistry(GoogleMapProxy dispatcher) {
        super();
        new HashMap<>();
        this.dispatcher = dispatcher;

        // onReady is posted to the main looper instead of being called here; when built on the
        // main thread, it runs only after construction completes.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                KeyedRegistry.this.onReady();
            }
        });
    }

    public abstract void onReady();

    public abstract void onRemoved(O element);

    public class Registration {
        public final LinkedHashSet<O> items = new LinkedHashSet<>();

        public final boolean remove(O element) {
            // A non-member returns false without touching pending or calling onRemoved.
            if (!items.remove(element)) {
                return false;
            }

            KeyedRegistry<O, C> registry = KeyedRegistry.this;
            registry.pending.remove(element);
            registry.onRemoved(element);
            return true;
        }
    }
}
