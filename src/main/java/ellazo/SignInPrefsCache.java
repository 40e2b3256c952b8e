/*
 * Keeps a single process-wide wrapper around a private SharedPreferences file, created on first
 * request while a static lock is held.
 */
package ellazo;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

public final class SignInPrefsCache {
    @GuardedBy("mLk")
    public final SharedPreferences prefs;
    public final ReentrantLock lock;
    public static final ReentrantLock instanceLock;
    @GuardedBy("sLk")
    public static SignInPrefsCache instance;

    static {
        instanceLock = new ReentrantLock();
    }

    public SignInPrefsCache(Context context) {
        this.lock = new ReentrantLock();
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin",
                Context.MODE_PRIVATE);
    }

    public static SignInPrefsCache getInstance(Context context) {
        NullChecks.checkNotNull(context);
        instanceLock.lock();
        try {
            // Only the first context counts; later calls return the existing instance whatever
            // context they pass.
            if (instance == null) {
                // Using the application context stops the cached instance from holding on to an
                // activity or another short-lived context.
                instance = new SignInPrefsCache(context.getApplicationContext());
            }
            return instance;
        } finally {
            instanceLock.unlock();
        }
    }
}
