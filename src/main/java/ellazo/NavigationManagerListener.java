package ellazo;

public interface NavigationManagerListener {
    /**
     * Receives the navigation manager once it is available.
     */
    void onResult(SimpleNavigationManager simpleNavigationManager);
}
