/*
 * Keeps a CoordinatorLayout child directly below its ExpandableHeaderView dependencies.
 * layoutDependsOn records each header in an identity set that placeBelowHeaders and onLayoutChild
 * read, so it must run before those methods have headers to consider. Layout sizes the child to
 * the parent minus the largest collapsed header height, and header movement re-offsets it without
 * a new layout.
 */
package de.talnolor.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import de.talnolor.ui.view.ExpandableHeaderView;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

public class PlaceBelowExpandingHeaderBehaviour extends CoordinatorLayout.Behavior {

    /**
     * Compares views by identity, not equals, and holds every header reported by layoutDependsOn.
     */
    public final Set<ExpandableHeaderView> expandingHeaders = Collections.newSetFromMap(new IdentityHashMap<>());

    public PlaceBelowExpandingHeaderBehaviour() {
        super();
    }

    public PlaceBelowExpandingHeaderBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // Returning true tells CoordinatorLayout the child's position may have changed.
        placeBelowHeaders(child);
        return true;
    }

    @Override
    public final boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        if (dependency instanceof ExpandableHeaderView) {
            // Headers are only ever added, so a header stays in the set for the behaviour's
            // lifetime.
            expandingHeaders.add((ExpandableHeaderView) dependency);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        final int top = placeBelowHeaders(child);
        // Takes the largest collapsed position among visible headers; with 120 and 80, the child
        // is measured at parent height minus 120.
        int footerHeight = 0;
        for (ExpandableHeaderView header: expandingHeaders) {
            if (header.getVisibility() != View.GONE) {
                if (header.getCollapsedPosition() > footerHeight) {
                    footerHeight = header.getCollapsedPosition();
                }
            }
        }
        child.measure(
                View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(parent.getHeight() - footerHeight, View.MeasureSpec.EXACTLY));
        // The bottom is top plus the measured height, so the child keeps its full size however far
        // it is pushed down.
        child.layout(
                0,
                top,
                parent.getWidth(),
                parent.getHeight() + top - footerHeight);
        return true;
    }

    public final int placeBelowHeaders(View child) {
        int top = 0;
        for (ExpandableHeaderView header : expandingHeaders) {
            if (header.getVisibility() != View.GONE) {
                if (header.getBottom() > top) {
                    // The child's top is the header's top plus its translation plus its current
                    // position; a header at 0, not translated, at position 250 yields 250.
                    top = (int) (header.getTop() + header.getTranslationY() + header.getCurrentPosition());
                }
            }
        }
        if (child.getTop() != top) {
            // Offsets both edges together, preserving the laid-out height.
            child.offsetTopAndBottom(top - child.getTop());
        }
        return top;
    }
}
