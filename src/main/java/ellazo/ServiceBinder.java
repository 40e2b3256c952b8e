/*
 * Binds a service with the given flags, with connection callbacks delivered on the executor, and
 * returns whether the bind succeeded.
 */
package ellazo;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

public final class ServiceBinder {

    public static boolean bindServiceCompat(int flags, Context context, Intent intent, ServiceConnection connection, Executor executor) {
        return context.bindService(intent, flags, executor, connection);
    }

}
