/*
 * Runnable that reports a stored error to a callback. When run, it passes the call state taken
 * from the owner's enclosing instance along with the error.
 */
package ellazo;

public final class FailureDispatch implements Runnable {
    public final Throwable error;


    public final Callback2 callback;

    public final Call2.CallState.CallStateHolder owner;

        public FailureDispatch(Call2.CallState.CallStateHolder owner, Callback2 callback, Throwable error) {
            this.owner = owner;
            this.callback = callback;
            this.error = error;
        }


        @Override
        public final void run() {
            Call2.CallState callState = owner.this$0;
            this.callback.onFailure(callState, this.error);
        }

     }
