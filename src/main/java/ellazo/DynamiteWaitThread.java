/*
 * Thread named GmsDynamite that lowers its own priority and then waits on its own monitor
 * indefinitely.
 */
package ellazo;

public final class DynamiteWaitThread extends Thread {

    public DynamiteWaitThread(final ThreadGroup group) {
        super(group, "GmsDynamite");
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(19);

        // block for basically ever
        synchronized (this) {
            try {
                while (true) {
                    // The loop re-enters wait after any wakeup or notify, so only an interrupt
                    // ends the thread.
                    wait();
                }
            } catch (final InterruptedException ie) {
                // don't care about interruptions ...
            }
        }
    }

}
