package ellazo;

public final class PriorityRunnable implements Runnable {
    public final Runnable wrapped;

    public PriorityRunnable(Runnable wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public final void run() {
        // Priority 10 on Android's nice scale is background level, so this work yields to the UI
        // thread.
        android.os.Process.setThreadPriority(10);
        this.wrapped.run();
    }
}
