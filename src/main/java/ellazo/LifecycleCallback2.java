/*
 * Lifecycle action that reports stage 4 and, when executed, calls onStart on its host's callback.
 */
package ellazo;

public final class LifecycleCallback2 implements LifecycleAction {
    public final CallbackHost owner;

    public LifecycleCallback2(CallbackHostImpl host) {
        this.owner = host;
    }

    @Override
    public final void execute() {
        this.owner.callback.onStart();
    }

    @Override
    public final int getStage() {
        return 4;
    }
}
