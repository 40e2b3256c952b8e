/*
 * Completion listener that ignores the result it gets and hands its stored Intent to
 * IntentTaskHandler.onTaskComplete.
 */
package ellazo;

import android.content.Intent;

public final class IntentCompleteListener implements OnCompleteListener {

    public final Intent intent;

    public IntentCompleteListener(Intent intent) {
        this.intent = intent;
    }

    @Override // ellazo.OnCompleteListener
    public final void onComplete(final CacheResult it) {
        Intent intent = this.intent;
        IntentTaskHandler.onTaskComplete(intent);
    }
}
