/*
 * Holds one RouteSource, fixed at construction in a public final field.
 */
package ellazo;

public final class RouteHolder {
    public final RouteSource source;

    public RouteHolder(RouteSource rl) {
        this.source = rl;
    }
}
