package ellazo;

/**
 * Click target of a navigation page's stops item: the navigation that it acts through.
 */
public final class StopsClickHandler {
    public final Navigator navigator;

    public StopsClickHandler(Navigator navigator) {
        this.navigator = navigator;
    }
}
