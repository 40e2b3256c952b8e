package ellazo;

/**
 * Click target of a navigation page's journey item: the navigation that it acts through.
 */
public final class JourneyClickHandler {
    public final Navigator navigator;

    public JourneyClickHandler(Navigator navigator) {
        this.navigator = navigator;
    }
}
