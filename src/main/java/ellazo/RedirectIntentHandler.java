/*
 * When the cached result is the Integer 402, starts the stored intent through IntentLauncher and
 * chains a RetryRequest and an ErrorHandler onto it; any other result is returned as given.
 */
package ellazo;

import android.content.Context;
import android.content.Intent;

public final class RedirectIntentHandler implements ResultTransformer {
    public final Context context;
    public final Intent intent;

    public RedirectIntentHandler(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final Object continueWith(CacheResult value) {
        // The cast throws ClassCastException for a non-Integer result, and unboxing throws
        // NullPointerException for a null one.
        if (((Integer) value.getResult()).intValue() == 402) {
            return IntentLauncher.start(this.context, this.intent).chain(new RetryRequest(), new ErrorHandler());
        }
        return value;
    }
}
