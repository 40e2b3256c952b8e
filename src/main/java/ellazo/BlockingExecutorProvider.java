/*
 * Builds the executor for blocking work: a cached thread pool whose threads come from a
 * NamedThreadFactory, wrapped together with the scheduled executor from ExecutorsRegistrar.d.
 */
package ellazo;

import androidx.constraintlayout.core.widgets.analyzer.Dependency;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class BlockingExecutorProvider implements Supplier {
    @Override
    public Object get() {
        Dependency<ScheduledExecutorService> dependency = ExecutorsRegistrar.a;

        // A cached pool creates threads on demand and reuses idle ones, so it sets no fixed thread
        // limit.
        ExecutorService executorService = Executors.newCachedThreadPool(new NamedThreadFactory("Firebase Blocking", 11, null));
        return new BlockingExecutor(executorService, ExecutorsRegistrar.d.get());
    }
}
