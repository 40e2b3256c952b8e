/*
 * Runs a wrapped task and passes any Exception it throws to the error handler, then rethrows it so
 * the failure still reaches the caller.
 */
package ellazo;

public final class ExceptionReportingRunnable implements Runnable {

    public final Runnable task;
    public final ErrorReporting.Handler errorHandler;


    public ExceptionReportingRunnable(Runnable task, ErrorReporting.Handler errorHandler) {
        this.task = task;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void run() {
        try {
            task.run();
        } catch (Exception e) {
            ((ErrorReporting.DefaultHandler) errorHandler).onError(e);
            throw e;
        }
    }
}
