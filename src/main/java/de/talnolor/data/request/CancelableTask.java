package de.talnolor.data.request;

/**
 * A CancelableTask can be used as a Runnable and be canceled at any time
 * using #cancel() or queried by #isCanceled().
 */
public abstract class CancelableTask implements Runnable {
    /**
     * Volatile field, so a cancel from another thread is seen at once.
     */
    public volatile boolean canceled = false;

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
