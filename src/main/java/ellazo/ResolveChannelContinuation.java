/*
 * Continuation state for the suspending resolveChannel on NewsFeedScreen. It keeps the last
 * resumed result, a state label and saved locals, and each resume re-enters resolveChannel with
 * itself.
 */
package ellazo;

import android.os.Bundle;

@CoroutineDebugInfo(c = "de.talnolor.ui.news.screen.NewsFeedScreen", f = "NewsFeedScreen.kt", l = {129}, m = "getChannelFlow")
public final class ResolveChannelContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final NewsFeedScreen screen;
    public NewsFeedState state;
    public Bundle savedState;

    public ResolveChannelContinuation(NewsFeedScreen newsFeedScreen, Continuation<? super ResolveChannelContinuation> continuation) {
        super((Continuation) continuation);
        this.screen = newsFeedScreen;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result is stored before re-entry so that resolveChannel can read it from this
        // object.
        this.result = obj;
        // Marks this continuation as being resumed.
        this.label |= Integer.MIN_VALUE;
        return NewsFeedScreen.resolveChannel(this.screen, null, this);
    }
}
