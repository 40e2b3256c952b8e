/*
 * A Supplier that builds a new four-thread pool on each get call and wraps it together with a
 * scheduled executor taken from ExecutorsRegistrar. The pool's threads come from a
 * CustomThreadFactory named "Firebase Background".
 */
package ellazo;

import android.os.StrictMode;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class FirebaseExecutorProvider implements Supplier {
    @Override
    public final Object get() {
        LazyHolder<ScheduledExecutorService> scheduledExecutor = ExecutorsRegistrar.a;
        // The policy detects network access, resource mismatches and unbuffered I/O, and its only
        // penalty is logging each violation.
        StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().detectNetwork().detectResourceMismatches().detectUnbufferedIo().penaltyLog().build();
        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(4, new CustomThreadFactory("Firebase Background", 10, threadPolicy));
        return new ScheduledExecutorWrapper(newFixedThreadPool, ExecutorsRegistrar.d.get());
    }
}
