/*
 * Runnable that reads the owner's navigation state and its current request params when run, not
 * when constructed. It then calls setTrip with the stored callback and those params.
 */
package ellazo;

public final class PostedTaskRunner implements Runnable {
    public final NavigationHost owner;
    public final Connection callback;

    public PostedTaskRunner(NavigationHost owner, Connection callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        NavigationState navigationState = owner.navigationState;
        RequestParams2 params = navigationState.requestParams;
        navigationState.setTrip(callback, params);
    }
}
