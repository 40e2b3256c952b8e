package ellazo;

/**
 * Click target of a navigation page's destination item: the navigation that it acts through.
 */
public final class DestinationClickHandler {
    public final Navigator navigator;

    public DestinationClickHandler(Navigator navigator) {
        this.navigator = navigator;
    }
}
