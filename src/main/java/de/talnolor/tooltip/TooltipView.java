/*
 * Places one child as a tooltip next to a target rectangle. It can dim everything except a padded,
 * rounded area around the target and draw a triangle pointing at it. Callers set the target,
 * pointer, dimmer and integer modes. onMeasure reserves the pointer height, and onLayout picks the
 * side and the horizontal gravity and stores verticalOffset, which dispatchDraw then uses to place
 * the pointer. Touch and key events may be forwarded to a listener, which the code casts to
 * WindowTouchListener.
 */
package de.talnolor.tooltip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import de.talnolor.android.tooltips.R;

import ellazo.Dimmer;
import ellazo.DimmerStyle;
import ellazo.Pointer;
import ellazo.PointerStyle;
import androidx.core.view.WindowInsetsCompat;

/**
 * TooltipView contains a single child view displayed as tooltip. For alignment it might display a pointer that points
 * into a target area marked by a rectangle. TooltipView is designed to be used as root view
 */
public class TooltipView extends ViewGroup {

    /**
     * Null means there is no target, so neither the dimmer nor the pointer is drawn. onLayout
     * compares it with the layout bounds, and onTouchEvent compares it with raw screen
     * coordinates.
     */
    public Rect target;
    public Pointer pointer;
    public int alignment;

    /**
     * Written by onLayout and read by dispatchDraw. For alignments 2 and 4 it is the top padding
     * plus the top margin; otherwise it is minus the bottom padding and minus the bottom margin.
     */
    public int verticalOffset;
    public Dimmer dimmer;
    public int horizontalGravity;
    public int blockUiMode = 0;
    public ResidualEventsListener residualEventsListener;
    /**
     * Set only in onApplyWindowInsets. onLayout reads it outside edit mode, so insets must have
     * been applied before the first layout.
     */
    public WindowInsetsCompat windowInsets;

    public String tooltipKey;

    public TooltipView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);

        // Each attribute defaults to 0. For alignment and gravity, 0 makes onLayout choose
        // automatically.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TooltipView, 0, 0);
        setAlignment(typedArray.getInt(R.styleable.TooltipView_alignment, 0));
        setHorizontalGravity(typedArray.getInt(R.styleable.TooltipView_horizontalGravity, 0));
        setBlockUiMode(typedArray.getInt(R.styleable.TooltipView_blockUiMode, 0));
        typedArray.recycle();
    }

    public interface ResidualEventsListener {
    }

    /**
     * Adds the given child. Only a single child is allowed.
     * @param child who shall be added to tooltip
     */
    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The other ViewGroup addView overloads route to this one, so any second child, whether
        // from XML or from code, throws here.
        if (getChildCount() > 0) {
            throw new IllegalStateException(getClass().getSimpleName() + " Can only have one child");
        }
        super.addView(child, index, params);
    }

    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only margin params are accepted because onMeasure and onLayout cast the child's params
        // to MarginLayoutParams.
        return p instanceof ViewGroup.MarginLayoutParams;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        Rect target = this.target;
        // Drawn before the children so the tooltip lies above the dimming. The canvas is filled
        // with the dimmer colour, then a rounded rectangle is drawn over the target with the
        // style's paint. For example, target (100,200,300,260) with padding 8 becomes
        // (92,192,308,268).
        if (target != null && dimmer != null) {
            DimmerStyle dimmerStyle = (DimmerStyle) dimmer;
            float padding = dimmerStyle.padding;
            float radius = dimmerStyle.radius;

            canvas.drawColor(dimmerStyle.color);

            RectF r = new RectF(target);
            r.set(r.left - padding, r.top - padding, r.right + padding, r.bottom + padding);
            canvas.drawRoundRect(r, radius, radius, dimmerStyle.paint);
        }
        super.dispatchDraw(canvas);

        // Drawn after the children so the pointer lies over them. The target is shifted by the
        // verticalOffset from the last layout. With alignment 2, top padding 4 and top margin 6,
        // the tip sits 10 px below the target's bottom.
        if (this.target != null && pointer != null) {
            Rect pr = new Rect(this.target);
            pr.offset(0, verticalOffset);
            PointerStyle pointerStyle = (PointerStyle) pointer;
            // triangle pointing to the target, above it for top alignment (1), else below it
            Path path = new Path();
            // For a target from 100 to 300 and a pointer width 20, the tip is at x 200 and the
            // base runs from 190 to 210.
            float centerX = (pr.right + pr.left) / 2.0F;
            if (alignment != 1) {
                path.moveTo(centerX - pointerStyle.width / 2.0F, pr.bottom + pointerStyle.height);
                path.lineTo(centerX, pr.bottom);
                path.lineTo(pointerStyle.width / 2.0F + centerX, pr.bottom + pointerStyle.height);
            } else {
                path.moveTo(centerX - pointerStyle.width / 2.0F, pr.top - pointerStyle.height);
                path.lineTo(centerX, pr.top);
                path.lineTo(pointerStyle.width / 2.0F + centerX, pr.top - pointerStyle.height);
            }
            path.close();
            canvas.drawPath(path, pointerStyle.paint);
        }

    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (residualEventsListener != null) {
            // While a listener is set, key events go to its window's decor view instead of to this
            // view's children.
            return ((WindowTouchListener) residualEventsListener).window.getDecorView().dispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Stored for onLayout before the default handling runs.
        windowInsets = WindowInsetsCompat.toWindowInsetsCompat(insets);
        return super.onApplyWindowInsets(insets);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) return;
        View child = getChildAt(0);
        if (child.getVisibility() == GONE) return;

        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

        // calculate available layout space depending on alignment
        int parentLeft = l;
        int parentTop = t;
        int parentRight = r;
        int parentBottom = b;
        // In the layout editor no insets are read, and the full bounds are used.
        if (!isInEditMode()) {
            if (target == null) {
                parentTop += windowInsets.getSystemWindowInsets().top; // status bar
                parentBottom -= windowInsets.getSystemWindowInsets().bottom; // navigation bar
            } else {
                // automatic alignment: below the target (2) or above it (1)
                if (alignment == 0) {
                    // contentTop is the height the child needs above the target: its height plus
                    // the status bar, the top padding and the top margin. For example, with
                    // parentBottom 2000 and target.bottom 1500, availBottom is 500. A child of 300
                    // plus 60+10+10 gives 380, which fits, so the child goes below (2). A child of
                    // 600 gives 680; if target.top - parentTop is 1400, the child goes above (1).
                    int contentTop = child.getMeasuredHeight() + windowInsets.getSystemWindowInsets().top + getPaddingTop() + lp.topMargin;
                    int availBottom = parentBottom - target.bottom;

                    int newAlignment = (contentTop < availBottom || target.top - parentTop <= availBottom) ?
                            2 : 1;
                    // The choice is stored, so later layouts keep this side instead of choosing
                    // again.
                    setAlignment(newAlignment);
                }

                // The pointer's height is left as a gap between the target and the child.
                int pointerHeight = (pointer != null) ? (int) ((PointerStyle) pointer).height : 0;

                // With alignment 1 the child sits between the status bar and the target's top
                // minus the gap. With any other value it sits between the target's bottom plus the
                // gap and the navigation bar.
                if (alignment == 1) {
                    parentTop += windowInsets.getSystemWindowInsets().top;
                    parentBottom = target.top - pointerHeight;
                } else {  // below the target
                    parentTop = target.bottom + pointerHeight;
                    parentBottom -= windowInsets.getSystemWindowInsets().bottom;
                }
            }
        }

        // measured size of the child
        int childWidth = child.getMeasuredWidth();
        int childHeight = child.getMeasuredHeight();

        // minimize size to content
        int maxLeft = parentLeft + getPaddingLeft() + lp.leftMargin;
        int minRight = parentRight - getPaddingRight() - lp.rightMargin;

        // vertical offset with different usage for alignments 2 and 4 and the others
        verticalOffset = (alignment == 4 || alignment == 2) ?
                getPaddingTop() + lp.topMargin :
                -getPaddingBottom() - lp.bottomMargin;

        // For 2 and 4 the child hangs from the top of the available band. Otherwise its bottom
        // rests on the band's bottom. For example, parentBottom 1400, offset -12 and height 300
        // give a top of 1088.
        int childTop = (alignment == 4 || alignment == 2) ?
                parentTop + verticalOffset :
                parentBottom + verticalOffset - childHeight;

        // cut to available size
        childTop = Math.max(parentTop, childTop);
        int childBottom = Math.min(parentBottom, childTop + childHeight);

        int childLeft;
        int childRight;
        int gravity = horizontalGravity;

        // automatic gravity (0): start (2), center (1) or end (3) depending on the target position
        if (gravity == 0 && target != null) {
            int pWidth = r - l;
            int targetCenter = (target.left + target.right) / 2;
            if (targetCenter <= l) {
                gravity = 1;
            } else if (targetCenter < pWidth / 3) {
                gravity = 2;
            } else if (targetCenter < pWidth / 3 * 2) {
                gravity = 1;
            } else if (targetCenter < r) {
                gravity = 3;
            } else {
                gravity = 1;
            }
        }

        switch (gravity) {
            case 2: {
                // Start: the left edge is the padded inner edge, and the right edge is clipped to
                // the parent.
                childLeft = Math.max(parentLeft, maxLeft);
                childRight = Math.min(parentRight, childLeft + childWidth);
                break;
            }
            case 3: {
                // End: the right edge is the padded inner edge, and the left edge is clipped to
                // the parent.
                childRight = Math.min(parentRight, minRight);
                childLeft = Math.max(parentLeft, childRight - childWidth);
                break;
            }
            case 1:
            default: {
                //Get the center of the target rectangle if applicable or else of the tooltip
                int center = ((target != null)
                        ? (target.left + target.right - childWidth)
                        : (parentLeft + parentRight - childWidth)) / 2;
                childLeft = Math.max(maxLeft, center);
                childRight = Math.min(minRight, childLeft + childWidth);
            }
        }

        child.layout(childLeft, childTop, childRight, childBottom);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();

        // Height is reserved for the pointer only when both a target and a pointer are set.
        if (target != null && pointer != null) {
            height += ((PointerStyle) pointer).height;
        }

        int childState = 0;
        if (getChildCount() != 0) {
            View child = getChildAt(0);
            if (child.getVisibility() != GONE) {

                // The child gets the full specs, with no width or height counted as used.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);

                MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
                width += Math.max(
                        width, child.getMeasuredWidth() +
                                layoutParams.leftMargin + layoutParams.rightMargin
                );
                height += Math.max(
                        height, child.getMeasuredHeight() +
                                layoutParams.topMargin + layoutParams.bottomMargin
                );

                // The child's too-small flags are passed on to resolveSizeAndState. The height
                // flags are shifted into the height bits.
                childState = View.combineMeasuredStates(childState, child.getMeasuredState());
            }
        }

        height = Math.max(height, getSuggestedMinimumHeight());
        width = Math.max(width, getSuggestedMinimumWidth());

        setMeasuredDimension(
                resolveSizeAndState(width, widthMeasureSpec, childState),
                resolveSizeAndState(height, heightMeasureSpec, childState << View.MEASURED_HEIGHT_STATE_SHIFT)
        );
    }

    /**
     * Only stores the value. 0 makes the next layout choose 1 or 2 and store that choice, and
     * nothing here requests a new layout or redraw.
     */
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setOnResidualEventsListener(ResidualEventsListener listener) {
        residualEventsListener = listener;
    }

    public void setBlockUiMode(int blockUiMode) {
        this.blockUiMode = blockUiMode;
    }

    public void setHorizontalGravity(int horizontalGravity) {
        this.horizontalGravity = horizontalGravity;
    }

    /**
     * Stores the rectangle without requesting a new layout or redraw, so the caller must trigger
     * one.
     */
    public void setTarget(Rect target) {
        this.target = target;
    }

    public void setPointer(Pointer pointer) {
        this.pointer = pointer;
    }

    public void setDimmer(Dimmer dimmer) {
        this.dimmer = dimmer;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // An event handled by the base view is not looked at further.
        if (super.onTouchEvent(event)) return true;
        // block ui mode 2: do not handle any events
        if (blockUiMode == 2) {
            return false;
        }
        // block ui mode 1: pass events inside the target on, cancel the others
        if (blockUiMode == 1 && target != null) {
            // Mode 1 needs a listener to forward to, so without one the event is reported as not
            // handled.
            if (residualEventsListener == null) {
                return false;
            }
            // Raw coordinates are in screen space, so the target is expected to be given in screen
            // coordinates too.
            if (target.contains((int) event.getRawX(), (int) event.getRawY())) {
                // Inside the target only down and up are forwarded; other actions, such as moves,
                // are consumed here.
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_UP) {
                    return ((WindowTouchListener) residualEventsListener).onResidualTouch(event);
                } else {
                    return true;
                }
            } else {
                // cancel the event outside of the target
                event.setAction(MotionEvent.ACTION_CANCEL);
                return ((WindowTouchListener) residualEventsListener).onResidualTouch(event);
            }
        }

        if (getChildCount() > 0) {
            View child = getChildAt(0);
            Rect hitRect = new Rect();
            child.getGlobalVisibleRect(hitRect);
            hitRect.contains((int) event.getX(), (int) event.getY());
        }
        // All other events, including those in mode 0, go to the listener, or are reported as not
        // handled when no listener is set.
        if (residualEventsListener != null) {
            return ((WindowTouchListener) residualEventsListener).onResidualTouch(event);
        } else {
            return false;
        }
    }

    public void setTooltipKey(String key) {
        tooltipKey = key;
    }
}
