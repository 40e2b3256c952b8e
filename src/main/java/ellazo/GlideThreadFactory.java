/*
 * A ThreadFactory that names every thread "glide-active-resources" and wraps its task in a
 * PriorityRunnable.
 */
package ellazo;

import java.util.concurrent.ThreadFactory;

public final class GlideThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(new PriorityRunnable(runnable), "glide-active-resources");
    }
}
