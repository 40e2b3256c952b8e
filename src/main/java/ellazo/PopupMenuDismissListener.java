package ellazo;

import android.widget.PopupWindow;

/**
 * The dismiss listener of a {@link PopupMenuHelper}'s popup; the helper keeps no listener of its
 * own for dismissal, so nothing else is told.
 */
public final class PopupMenuDismissListener implements PopupWindow.OnDismissListener {

    public final PopupMenuHelper owner;

    public PopupMenuDismissListener(PopupMenuHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
    }
}
