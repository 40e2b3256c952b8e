/*
 * Runnable that converts a captured exception into a connection error, formats that error into a
 * message using the handler's context, and shows the message as a long toast.
 */
package ellazo;

import android.widget.Toast;

import de.talnolor.android.UriRequestHandler;
import de.talnolor.utils.ErrorMessageFormatter;
import de.talnolor.utils.RequestErrorUtilKt;
import de.talnolor.utils.UiUtils;

public final class ErrorToastRunnable implements Runnable {
    public final UriRequestHandler activity;
    public final Exception exception;

    public ErrorToastRunnable(UriRequestHandler activity, Exception exception) {
        this.activity = activity;
        this.exception = exception;
    }


    @Override
    public void run() {
        ConnectionError error = RequestErrorUtilKt.toRequestError(exception);
        UiUtils.showToast(activity.getContext(), ErrorMessageFormatter.formatErrorForOutput(activity.getContext(), error), Toast.LENGTH_LONG);
    }
}
