/*
 * A presenter that passes its callback to the base presenter and keeps the given delegate in a
 * public field.
 */
package ellazo;

public final class ProxyPresenter extends BasePresenter {

    public final PresenterDelegate delegate;

    public ProxyPresenter(PresenterDelegate delegate, PresenterHost.Callback callback) {
        super(callback);
        this.delegate = delegate;
    }
}
