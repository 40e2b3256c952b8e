/*
 * Exposes one accessor, getRoute, which returns a ServiceLocator.
 */
package ellazo;

public interface RouteProvider {

    ServiceLocator getRoute();
}
