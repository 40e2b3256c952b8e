/*
 * Touch listener on a home screen editor row. It starts a drag of that row's view holder through
 * the adapter's item touch helper when a press goes down or up.
 */
package ellazo;

import android.view.MotionEvent;
import android.view.View;

public final class TouchActionListener implements View.OnTouchListener {
    public final HomeScreenEditorAdapter adapter;
    public final HomeScreenEditorViewHolder viewHolder;

    public TouchActionListener(HomeScreenEditorAdapter adapter, HomeScreenEditorViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Only DOWN and UP start a drag. MOVE, CANCEL and other actions are ignored.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN || motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
            HomeScreenEditorAdapter adapter = this.adapter;
            adapter.itemTouchHelper.startDrag(this.viewHolder);
        }
        // Returning false leaves the touch unconsumed, so the view's own handling still runs.
        return false;
    }
}
