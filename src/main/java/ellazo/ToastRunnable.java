/*
 * Shows a toast with the given text and duration when run, so it can be posted as a Runnable; run
 * it on a Looper thread such as the main thread, which Toast requires.
 */
package ellazo;

import android.content.Context;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final Context context;
    public final CharSequence text;
    public final int duration;

    public ToastRunnable(Context context, CharSequence text, int duration) {
        this.context = context;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public final void run() {
        Toast.makeText(context, text, duration).show();
    }

}
