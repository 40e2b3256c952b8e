/*
 * Holds one MainThreadExecutor and one DirectExecutor, each created once when the class loads.
 */
package ellazo;

/**
 * Shared executor instances.
 */
public final class SharedInstances2 {

    public static final MainThreadExecutor primaryFactory = new MainThreadExecutor();

    public static final DirectExecutor secondaryFactory = new DirectExecutor();

}
