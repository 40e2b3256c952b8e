/*
 * Runnable that calls refresh(true) on the given RefreshOwner when run.
 */
package ellazo;

public final class OwnerRefreshTask implements Runnable {
    public final RefreshOwner owner;

    public OwnerRefreshTask(RefreshOwner refreshOwner) {
        this.owner = refreshOwner;
    }

    @Override
    public final void run() {
        this.owner.refresh(true);
    }
}
