/*
 * Ignores the request and returns ExecutorsRegistrar.a.get() cast to ScheduledExecutorService.
 */
package ellazo;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledExecutorProvider implements ResultFetcher {
    @Override
    public final Object fetch(FetchRequest lifecycle) {
        return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
    }
}
