/*
 * Holds the suspended state of hiding a waiting overlay. invokeSuspend stores the resumed result,
 * sets the sign bit of label and calls hideWaitingOverlay again on the held screen with this
 * frame.
 */
package ellazo;

import android.view.View;

@DebugMetadata(c = "de.talnolor.planner.request.kids.DialRequestScreen", f = "DialRequestScreen.kt", l = {157}, m = "stopLoadingIndicator")
public final class StopLoadingIndicatorContinuation extends ContinuationImpl {

    public int label;
    // view is a slot on this frame that is separate from the screen reference, and invokeSuspend
    // itself does not read it.
    public View view;

    public Object result;

    public final DialRequestFragment screen;

    public StopLoadingIndicatorContinuation(DialRequestFragment screen, Continuation<? super StopLoadingIndicatorContinuation> continuation) {
        super(continuation);

        this.screen = screen;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result; this.label |= Integer.MIN_VALUE;
        return DialRequestFragment.hideWaitingOverlay(screen, this);
    }
}
