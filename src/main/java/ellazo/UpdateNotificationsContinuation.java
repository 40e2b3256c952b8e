/*
 * Keeps the paused state of NewsFeedScreen.markAllMessagesAsRead (its step label, last result and
 * a saved Context) and re-enters that method with itself when resumed.
 */
package ellazo;

import android.content.Context;

@ContinuationMetadata(c = "de.talnolor.ui.news.screen.NewsFeedScreen", f = "NewsFeedScreen.kt", l = 159, m = "markAllMessagesAsRead")
public final class UpdateNotificationsContinuation extends ContinuationBase {
    public final NewsFeedScreen screen;
    public int label;
    public Object result;
    public Context context;

    public UpdateNotificationsContinuation(NewsFeedScreen screen, CoroutineContinuation<? super UpdateNotificationsContinuation> continuation) {
        super(continuation);
        this.screen = screen;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resumption, letting the method tell this call from a fresh one.
        this.label |= Integer.MIN_VALUE;
        return NewsFeedScreen.markAllMessagesAsRead(screen, null, this);
    }
}
