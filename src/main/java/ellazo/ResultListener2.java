package ellazo;

public interface ResultListener2 {
    /**
     * Receives the navigation manager once it is available.
     */
    void onResult(SimpleNavigationManager simpleNavigationManager);
}
