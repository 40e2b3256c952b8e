/*
 * An Android service that refuses binding, because onBind always throws
 * UnsupportedOperationException. It also exposes a zero mode constant and a default size of 0x200,
 * which is 512.
 */
package ellazo;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public final class EmptyService extends Service {

    public static final int DEFAULT_MODE = 0;

    @Nullable
    @Override
    public final IBinder onBind(@Nullable Intent intent) {
        throw new UnsupportedOperationException();
    }

    public static final class Defaults {

        public static int getDefaultSize() {
            return 0x200;
        }
    }


}
