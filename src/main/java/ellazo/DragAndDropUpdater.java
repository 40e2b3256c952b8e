/*
 * Brings a drag-and-drop layout's icon views and drag state in line with its dragEnabled flag each
 * time it runs. Enabling attaches the start and target icons if they are missing and shows them
 * fully transparent. Disabling zeroes every coordinate, clears the view references and hides the
 * icons. Both paths end with a redraw.
 */
package ellazo;

import android.view.View;

import de.talnolor.ui.draganddrop.DragAndDropLayout;

public final class DragAndDropUpdater implements Runnable {
    public final DragAndDropLayout layout;


    public DragAndDropUpdater(DragAndDropLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        if (layout.dragEnabled) {
            // indexOfChild returns -1 for a view that is not a child, so repeated runs add each
            // icon at most once.
            if (layout.indexOfChild(layout.startIconView) == -1) {
                layout.addView(layout.startIconView);
            }
            if (layout.indexOfChild(layout.targetIconView) == -1) {
                layout.addView(layout.targetIconView);
            }
            layout.startIconView.setVisibility(View.VISIBLE);
            layout.targetIconView.setVisibility(View.VISIBLE);

            layout.startIconView.setAlpha(0);
            layout.targetIconView.setAlpha(0);
        } else {
            layout.startY = layout.startX = layout.downX = layout.downY = layout.currentX = layout.currentY = layout.rawY = layout.rawX = 0;

            layout.dragView = null;
            layout.targetView = null;
            layout.hoverView = null;
            layout.previousHoverView = null;

            layout.startIconView.setVisibility(View.GONE);
            layout.targetIconView.setVisibility(View.GONE);
        }
        // The avatar follows the drag flag only when lineStyle is 3.
        if (layout.lineStyle == 3) {
            layout.avatarView.setVisibility(layout.dragEnabled ? View.VISIBLE : View.GONE);
        }
        layout.invalidate();
    }
}
