/*
 * Runnable whose behaviour is chosen by kind. Kind 0 recreates the target activity, and any other
 * kind passes the target to PoiFragment.k. On API 28 and up, recreation is a plain recreate call.
 * Below that, it tries a reflective relaunch through ActivityRecreateHelper's fields, with
 * lifecycle callbacks registered around the relaunch. It falls back to a plain recreate whenever
 * that path is unavailable or throws.
 */
package ellazo;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;

import com.siemens.sdk.flow.poi.presentation.PoiFragment;

import java.lang.reflect.Method;

public final class RecreateTask implements Runnable {

    /**
     * Kind 0 selects activity recreation; every other value selects the PoiFragment path.
     */
    public final int kind;
    public final Object target;

    public RecreateTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Activity activity;
        switch (this.kind) {
            case 0:
                activity = (Activity) this.target;
                // An activity that is already finishing is left untouched.
                if (activity.isFinishing()) {
                    return;
                }
                int i = Build.VERSION.SDK_INT;
                boolean z = false;
                boolean z2 = true;
                if (i >= 28) {
                    Class cls = ActivityRecreateHelper.activityClass;
                    activity.recreate();
                    z = true;
                } else {
                    Class cls2 = ActivityRecreateHelper.activityClass;
                    // z3 is true only on API 26 and 27, the levels that need the reflected
                    // relaunch method.
                    boolean z3 = (i == 26 || i == 27) ? true : z;
                    Method method = ActivityRecreateHelper.recreateMethod;
                    // z4 is false only on API 26 or 27 when the method is missing. On API 24 z4 is
                    // true; on API 26 with no method, the code goes straight to a plain recreate.
                    boolean z4 = (!z3 || method != null) ? z2 : false;
                    boolean z7 = ActivityRecreateHelper.activityThreadField != null;
                    boolean z8 = ActivityRecreateHelper.activityThreadFallbackField != null;
                    if (z4) {
                        // At least one of the two activity-thread fields must have been found, or
                        // reflection is skipped.
                        if (z7 || z8) {
                            // Relaunch through reflection; any failure falls back to a plain recreate() below
                            try {
                                Object obj = ActivityRecreateHelper.tokenField.get(activity);
                                // A null token or a null client leaves z false, which leads to the
                                // plain recreate below.
                                if (obj != null) {
                                    Object obj2 = ActivityRecreateHelper.clientField.get(activity);
                                    if (obj2 != null) {
                                        Application application = activity.getApplication();
                                        ActivityRecreateHelper.ActivityCallbacks activityCallbacks = new ActivityRecreateHelper.ActivityCallbacks(activity);
                                        // The callbacks are registered before the relaunch, and a
                                        // task carrying the token is posted to the handler.
                                        application.registerActivityLifecycleCallbacks(activityCallbacks);
                                        Handler handler = ActivityRecreateHelper.mainHandler;
                                        handler.post(new RegisterCallbacksTask(activityCallbacks, obj));
                                        boolean z9 = i == 26 || i == 27;
                                        try {
                                            if (z9) {
                                                // On API 26 and 27, the reflected method is invoked
                                                // on the client with the token and fixed arguments.
                                                // Lower levels use recreate here.
                                                method.invoke(obj2, obj, null, null, 0, false, null, null, false, false);
                                            } else {
                                                activity.recreate();
                                            }
                                            z = true;
                                        } finally {
                                            // The unregister task is posted in finally, so the
                                            // callbacks are removed even if the invoke throws.
                                            handler.post(new UnregisterCallbacksTask(application, activityCallbacks));
                                        }
                                    }
                                }
                            } catch (Throwable unused) {
                            }
                        }
                    }
                }
                // If z is still false, including after any Throwable caught above, a plain
                // recreate runs.
                if (z) {
                    return;
                }
                activity.recreate();
                return;
            default:
                PoiFragment.k((PoiFragment) this.target);
                return;
        }
    }
}
