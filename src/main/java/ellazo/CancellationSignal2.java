package ellazo;

public final class CancellationSignal2 {

    public boolean isCanceled;
    public OnCancelListener listener;
    public boolean callbackInProgress;

    /**
     * Cancels the operation and signals the cancellation listener. If the operation has not yet
     * started, then it will be canceled as soon as it does.
     */
    public void cancel() {
        OnCancelListener listener;
        synchronized (this) {
            if (isCanceled) {
                return;
            }
            isCanceled = true;
            callbackInProgress = true;
            listener = this.listener;
        }

        try {
            if (listener != null) {
                listener.onCancel();
            }
        } finally {
            synchronized (this) {
                callbackInProgress = false;
                notifyAll();
            }
        }
    }

    /**
     * Sets the cancellation listener to be called when canceled.
     * <p>
     * This method is intended to be used by the implementer of a cancellable
     * operation so that the operation can be elegantly canceled instead
     * of polling the canceled flag frequently.
     * </p><p>
     * If the {@link CancellationSignal2} has already been canceled, then the provided
     * listener is invoked immediately.
     * </p>
     *
     * @param listener The cancellation listener, or null to remove the current listener.
     */
    public void setOnCancelListener(OnCancelListener listener) {
        synchronized (this) {
            while (callbackInProgress) {
                try {
                    wait();
                } catch (InterruptedException ignore) {
                }
            }

            if (this.listener == listener) {
                return;
            }
            this.listener = listener;
            if (!isCanceled || listener == null) {
                return;
            }
        }
        listener.onCancel();
    }

    /**
     * Listens for cancellation.
     */
    public interface OnCancelListener {
        /**
         * Called when {@link CancellationSignal2#cancel} is invoked.
         */
        void onCancel();
    }
}
