/*
 * Defers a load call. When run, it treats the source as a loader-backed source and, if a loader is
 * set, asks it to load the stored position.
 */
package ellazo;

public final class DispatchRunnable5 implements Runnable {
    public final Source source;
    public final int position;

    @Override public final void run() {
        // The cast throws ClassCastException if the source is not a SourceFactory.LoaderSource.
        LoaderRegistry.Loader loader = ((SourceFactory.LoaderSource) source).loader;
        if (loader != null) {
            loader.load(position);
        }
    }

    public DispatchRunnable5(Source source, int position) {
        super();

        this.source = source;
        this.position = position;
    }
}
