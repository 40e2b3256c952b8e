/*
 * Abstract launcher that consumes an input with activity options and can be reset.
 */
package ellazo;

import android.annotation.SuppressLint;

public abstract class ActivityResultLauncher<I> {
    public abstract void consume(@SuppressLint({"UnknownNullness"}) I input, ActivityOptionsCompat options);

    public abstract void reset();
}
