/*
 * Drives an ExpandableHeader's position from nested scrolls. Upward scrolls shrink the header
 * toward its collapsed position before the scrolling child moves. Downward scrolls the child
 * cannot use grow it toward its expanded position. When the gesture stops between the two ends,
 * the header snaps to one end according to the last scroll direction. Children of any other type
 * are ignored.
 */
package de.talnolor.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ellazo.ExpandableHeader;

/**
 * Behaviour that allows swipe-to-expand-the-header (and also swipe-to-hide-the-header) for {@link ExpandableHeader}.
 */
public class ExpandBehaviour extends CoordinatorLayout.Behavior {

    /**
     * Saved in onNestedPreScroll and read in onStopNestedScroll to choose between collapsing and
     * expanding.
     */
    public int lastDy;

    public ExpandBehaviour() {
    }

    public ExpandBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Accepts every nested scroll on any axis.
        return true;
    }

    @Override
    public final void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (!(child instanceof ExpandableHeader)) {
            return;
        }
        lastDy = dy;
        ExpandableHeader footerByHeaderBehaviour = (ExpandableHeader) child;
        int protectedDy = dy;
        if (protectedDy > 0) { // don't support expand by pulling down
            int headerHeight = footerByHeaderBehaviour.getCurrentPosition();
            if (headerHeight > footerByHeaderBehaviour.getCollapsedPosition()) {
                int diff = footerByHeaderBehaviour.getCurrentPosition() - footerByHeaderBehaviour.getCollapsedPosition();
                // Each step is at most 20% of the remaining distance, giving an easing collapse.
                // For example, current 300, collapsed 100 and dy 60 give diff 200 and a step of
                // 40, so the header moves to 260.
                protectedDy = (int) Math.min(diff * 0.2f, protectedDy); // limit maximum speed
                footerByHeaderBehaviour.setPosition(footerByHeaderBehaviour.getCurrentPosition() - protectedDy);
                // Lets dependent behaviours reposition their views against the new header
                // position.
                coordinatorLayout.dispatchDependentViewsChanged(child);
                // Reports the actual change, so any clamping by setPosition is reflected; in the
                // example, 40 is consumed and 20 goes on to the scrolling child.
                consumed[1] = headerHeight - footerByHeaderBehaviour.getCurrentPosition();
            }
        }
    }

    @Override
    public final void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        if (!(child instanceof ExpandableHeader)) {
            return;
        }
        ExpandableHeader footerByHeaderBehaviour = (ExpandableHeader) child;
        if (dyUnconsumed < 0 && footerByHeaderBehaviour.getCurrentPosition() < footerByHeaderBehaviour.getExpandedPosition()) {
            int diff = footerByHeaderBehaviour.getExpandedPosition() - footerByHeaderBehaviour.getCurrentPosition();
            // Caps growth at the expanded position. For example, expanded 400, current 380 and
            // dyUnconsumed -50 move the header by 20.
            int protectedDyUnconsumed = Math.min(diff, -dyUnconsumed); // prevent getting larger
            footerByHeaderBehaviour.setPosition(footerByHeaderBehaviour.getCurrentPosition() + protectedDyUnconsumed);
            coordinatorLayout.dispatchDependentViewsChanged(child);
        }
    }

    @Override
    public final void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int type) {
        if (!(child instanceof ExpandableHeader)) {
            return;
        }
        ExpandableHeader footerByHeaderBehaviour = (ExpandableHeader) child;
        // Only a header stopped strictly between the collapsed and expanded positions snaps. A
        // positive last dy collapses it; zero or negative expands it.
        if (footerByHeaderBehaviour.getCurrentPosition() > footerByHeaderBehaviour.getCollapsedPosition() && footerByHeaderBehaviour.getCurrentPosition() < footerByHeaderBehaviour.getExpandedPosition()) {
            if (lastDy > 0) {
                footerByHeaderBehaviour.collapse();
            } else {
                footerByHeaderBehaviour.expand();
            }
        }
    }
}
