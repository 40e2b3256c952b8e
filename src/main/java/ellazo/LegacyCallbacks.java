/*
 * Deprecated marker that joins the location-change and navigation-requirements listener
 * interfaces.
 */
package ellazo;

@Deprecated
public interface LegacyCallbacks extends LocationChangeListener, NavigationRequirementsListener {}
