/*
 * Moves a worker result onto the handler's thread by posting a runnable that hands it to the
 * callback. Code 0 posts a success runnable with the payload, and any other code posts a failure
 * runnable with that code.
 */
package ellazo;

import android.os.Handler;

/**
 * 结果转发器
 */
public final class ResultDispatcher {
    public final Handler handler;
    public final ResultCallback callback;

    public ResultDispatcher(ResultCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public final void dispatchResult(ResultWorker.ResultEvent event) {
        // a code of 0 means the result carries a payload
        if (event.code == 0) {
            handler.post(new ResultSuccessRunnable(this.callback, event.payload));
        } else {
            handler.post(new ResultFailureRunnable(this.callback, event.code));
        }
    }
}
