package ellazo;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * Removes a tooltip window's view as soon as it is attached, for a tooltip hidden before its
 * window was shown.
 */
public final class RemoveViewOnAttachListener implements View.OnAttachStateChangeListener {
    public final View view;

    public RemoveViewOnAttachListener(View view) {
        this.view = view;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.removeView(view);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
