package ellazo;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LifecycleOwner;
import android.content.Context;

import java.util.Set;

/**
 * Loads map items; the two callbacks receive item sets.
 */
public interface MapDataSource<T> {
    void load(Context context, LifecycleOwner lifecycleOwner, Function1<? super Set<? extends T>, Unit> function1, Function1<? super Set<? extends T>, Unit> function12);

    void clearSelection();
}
