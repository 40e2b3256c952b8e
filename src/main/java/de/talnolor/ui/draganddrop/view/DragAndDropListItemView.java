/*
 * Abstract base for draggable list rows: a RelativeLayout with the same drag-hovered drawable
 * state logic as the drag-and-drop image button. Subclasses inflate their own content. The final
 * callbacks turn the flag on for drag start and hover, and off for rejection, end and reset,
 * refreshing the drawable state each time.
 */
package de.talnolor.ui.draganddrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import de.talnolor.android.R;

import ellazo.DragAndDropItem;

public abstract class DragAndDropListItemView extends RelativeLayout implements DragAndDropItem {

    public static final int[] DRAG_HOVERED_STATE = {R.attr.state_drag_hovered};

    public boolean dragHovered = false;

    public DragAndDropListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDropRejected() {
        setDragHovered(false);
    }

    @Override
    public final void onDragStart() {
        setDragHovered(true);
    }

    @Override
    public final boolean onDragEnd() {
        setDragHovered(false);
        return true;
    }

    @Override
    public final void onDragReset() {
        setDragHovered(false);
    }

    @Override
    public final void onDragHover() {
        setDragHovered(true);
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState;
        if (dragHovered) {
            drawableState = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(drawableState, DRAG_HOVERED_STATE);
        } else {
            drawableState = super.onCreateDrawableState(extraSpace);
        }
        return drawableState;
    }

    public void setDragHovered(boolean dragHovered) {
        this.dragHovered = dragHovered;
        refreshDrawableState();
    }
}
