package ellazo;

/**
 * Click target of a navigation page's transfer item: the navigation that it acts through.
 */
public final class TransferClickHandler {
    public final Navigator navigator;

    public TransferClickHandler(Navigator navigator) {
        this.navigator = navigator;
    }
}
