/*
 * Holds the component name of WorkManager's SystemJobService, built from the application context.
 */
package ellazo;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

@SuppressLint("ClassVerificationFailure")
public final class SystemJobInfoConverter {

    public final ComponentName jobComponent;

    static {
        WorkLogger.tagWithPrefix("SystemJobInfoConverter");
    }

    public SystemJobInfoConverter(Context context) {
        // Switching to the application context keeps the stored component from holding on to an
        // activity or service context.
        context = context.getApplicationContext();
        jobComponent = new ComponentName(context, SystemJobService.class);
    }
}
