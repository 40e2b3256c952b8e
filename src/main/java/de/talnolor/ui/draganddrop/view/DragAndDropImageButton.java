/*
 * An image button that takes part in drag and drop by exposing a custom drawable state. Drag start
 * and hover switch the state on. Drop rejection, drag end and reset switch it off. Each change
 * rebuilds the drawable state, so a state-list drawable can react to hovering.
 */
package de.talnolor.ui.draganddrop.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import de.talnolor.android.R;

import ellazo.DragAndDropItem;

public class DragAndDropImageButton extends AppCompatImageButton implements DragAndDropItem {

    public static final int[] DRAG_HOVERED_STATE = {R.attr.state_drag_hovered};

    public boolean dragHovered = false;

    public DragAndDropImageButton(Context context, AttributeSet attrs) {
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

    /**
     * refreshDrawableState makes Android call onCreateDrawableState again, so the new flag shows
     * at once.
     */
    public void setDragHovered(boolean dragHovered) {
        this.dragHovered = dragHovered;
        refreshDrawableState();
    }
}
