/*
 * Lays out a main child over up to two side children and lets the user drag the main child
 * horizontally with a ViewDragHelper to uncover a side child. onFinishInflate assigns the start,
 * end and main roles by child order, onLayout places the children, and updateSwipeRects derives
 * the rest, start and end positions from where the main view landed. Touches pass through
 * onInterceptTouchEvent and onTouchEvent into the helper. Its callback clamps the drag to the
 * active side, picks a target on release and calls settleToRest, settleToStart or settleToEnd,
 * which computeScroll then animates frame by frame.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.common.R;
import de.talnolor.utils.AppUtils;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import ellazo.SwipeStateRunnable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This container shows the first view by default, but can be swiped to the start or end to reveal
 * an additional view on the respective side. (only each side)
 * The layout will automatically move the view to these positions or back to the rest position
 * if the view is released.
 * This layout must have either 1, 2 or 3 views as children when inflated via XML.
 * The first (or first two views) represent view(s) shown at positions after a swipe.
 * The last view represents the default visible view.
 * <p>
 * When inflated from XML, the following attrs can be set:
 * swipe_type: Integer Value determining which type of swipe is enabled.
 * 1 for swipe to the "end" of a LTR-LTOR layout,
 * 2 for swipe to the "start" of a LTR-LTOR layout,
 * 3 to swipe both ways (only then 3 views must be supplied)
 * min_velocity: (dp per second) how fast should a swipe be minimum when a view should
 * automatically be moved to the revealed position, else it will be moved back to the rest position
 * <p>
 * You can set an {@link OnSwipeListener} on this layout to be notified, when the view
 * reaches the revealed position.
 */
public class HorizontalSwipeLayout extends ViewGroup {
    /**
     * Held in swipeListener; in this class its presence only decides whether reaching a revealed
     * position posts a SwipeResetRunnable.
     */
    public interface OnSwipeListener {
        /**
         * Method that will be called after receiving an event.
         *
         * @param layout the layout this listener was attached to.
         */
        void onSwipe(HorizontalSwipeLayout layout);
    }
    public static final int SWIPE_NONE = 0;

    /**
     * This rect represents the rest position of the {@link #mainView}.
     */
    public final Rect restRect = new Rect();

    /**
     * This rect represents the position at the {@link #startView}'s offset.
     */
    public final Rect startRect = new Rect();

    /**
     * This rect represents the position at the {@link #endView}'s offset.
     */
    public final Rect endRect = new Rect();
    /**
     * Hit rectangles of the start and end views in this layout's coordinates, refreshed by
     * updateSwipeRects after each layout pass.
     */
    public final Rect startHitRect = new Rect();
    public final Rect endHitRect = new Rect();

    public View startView;
    public View endView;
    public View mainView;
    public boolean swipeEnabled = true;
    /**
     * Bit mask of allowed swipes: bit 1 enables the end side and bit 2 the start side, so 3
     * enables both; settleToStart and settleToEnd test these bits.
     */
    public int swipeType = 1;
    /**
     * Set when the main view first reaches a revealed position, so only one SwipeResetRunnable is
     * posted until the flag goes back to false.
     */
    public final AtomicBoolean settling = new AtomicBoolean(false);
    /**
     * Minimum release speed in dp per second for a fling to choose the target; it is compared with
     * the horizontal velocity after pxToDp conversion.
     */
    public int minVelocity = 600;
    /**
     * Side of the current drag, 1 for end and 2 for start; recomputed on every clamp call and read
     * on release.
     */
    public int swipeDirection = 1;
    public OnSwipeListener swipeListener = null;
    /**
     * Travel range in pixels (8 dp by default) that must be exceeded before fling velocity is
     * considered at all.
     */
    public int minDragDistance = AppUtils.dpToPx(getContext(), 8.0F);

    public ViewDragHelper dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
        @Override
        public void onViewDragStateChanged(int state) {
            // State 1 is ViewDragHelper.STATE_DRAGGING; once a drag starts the parent is told not
            // to intercept, so a scrolling container cannot take over the gesture.
            if (state == 1) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }

        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Only movement of the main view counts. With swipeDirection 2 the start position is
            // reached when left is at or past startRect.left; otherwise the end is reached when
            // left is at or before endRect.left.
            if (changedView == mainView) {
                if (swipeListener != null) {
                    if (swipeDirection == 2) {
                        if (left >= startRect.left && swipeListener != null && settling.compareAndSet(false, true)) {
                            post(new SwipeResetRunnable(HorizontalSwipeLayout.this));
                        }
                    } else {
                        if (left <= endRect.left && swipeListener != null && settling.compareAndSet(false, true)) {
                            post(new SwipeResetRunnable(HorizontalSwipeLayout.this));
                        }
                    }
                }
            }
            // Redraw on every position change so the moved child is drawn at its new offset during
            // both drag and settle.
            ViewCompat.postInvalidateOnAnimation(HorizontalSwipeLayout.this);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Working in dp per second keeps minVelocity independent of screen density. dragDist
            // is the full distance between rest and the active target, e.g. 200 px for an end view
            // 200 px wide.
            float velDps = AppUtils.pxToDp(getContext(), xvel);
            int dragDist = swipeDirection == 1
                    ? Math.abs(restRect.left - endRect.left) : Math.abs(restRect.left - startRect.left);
            // When the travel range is this short, velocity is ignored and only the release
            // position decides.
            boolean canUseVel = dragDist > minDragDistance;
            if (canUseVel) {
                // For the start side a rightward fling (positive velocity) reveals and a leftward
                // one returns; for the end side the signs are reversed. A slower release falls
                // through to the position check.
                if (swipeDirection == 2) {
                    if (velDps > minVelocity) {
                        settleToStart();
                        return;
                    } else if (velDps < -minVelocity) {
                        settleToRest();
                        return;
                    }
                } else {
                    if (velDps < -minVelocity) {
                        settleToEnd();
                        return;
                    } else if (velDps > minVelocity) {
                        settleToRest();
                        return;
                    }
                }
            }

            // Without a decisive fling the view goes to the nearer target: with dragDist 200, a
            // release 120 px from rest is past the 100 px midpoint and settles to the revealed
            // side, while 80 px returns to rest.
            if (Math.abs(releasedChild.getLeft() - restRect.left) <= dragDist / 2) {
                settleToRest();
            } else {
                if (swipeDirection == 2) {
                    settleToStart();
                } else {
                    settleToEnd();
                }
            }

        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // With only a main child, left - dx is the view's current left, so the view does not
            // move.
            if (getChildCount() == 1) {
                return left - dx;
            }

            // With both sides enabled the side follows where the view sits relative to rest;
            // exactly at rest, the sign of dx decides, with a rightward move meaning start and
            // anything else end.
            if (swipeType == 3) {
                if (left > restRect.left) {
                    swipeDirection = 2;
                } else if (left < restRect.left) {
                    swipeDirection = 1;
                } else if (dx > 0) {
                    swipeDirection = 2;
                } else {
                    swipeDirection = 1;
                }
            } else {
                swipeDirection = swipeType;
            }

            // Start side: left is clamped between the left padding and the left padding plus the
            // start view width, e.g. 0 to 120 for a start view 120 px wide with no padding. Only
            // the start view is made visible, so just the uncovered side shows.
            if (swipeDirection == 2) {
                int startWidth = startView.getWidth();
                final int rightBound = getPaddingLeft() + startWidth;
                final int min = getPaddingLeft();
                final int max = rightBound;
                final int newLeft = Math.min(Math.max(left, min), max);
                if (startView != null) {
                    startView.setVisibility(View.VISIBLE);
                }
                if (endView != null) {
                    endView.setVisibility(View.GONE);
                }
                return newLeft;
            } else if (swipeDirection == 1) {
                // End side: the main view may move left from its right-aligned rest by at most the
                // end view width; only the end view is made visible.
                final int leftBound = getWidth() - endView.getWidth() - mainView.getWidth() - getPaddingRight();
                final int min = leftBound;
                final int max = getWidth() - mainView.getWidth() - getPaddingRight();
                final int newLeft = Math.min(Math.max(left, min), max);
                if (startView != null) {
                    startView.setVisibility(View.GONE);
                }
                if (endView != null) {
                    endView.setVisibility(View.VISIBLE);
                }
                return newLeft;
            }
            return left;
        }

        @Override
        public boolean tryCaptureView(View view, int pointerId) {
            // Only the main view can be picked up, and only while swiping is enabled.
            return swipeEnabled && view == mainView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range marks the main view as horizontally draggable for the helper's touch
            // slop check; other children report 0.
            return child == mainView ? 1000 : 0;
        }
    });

    public HorizontalSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.HorizontalSwipeLayout, 0, 0);

            // Defaults match the field initializers: type 1, 600 dp per second and 8 dp.
            swipeType = arr.getInt(R.styleable.HorizontalSwipeLayout_swipe_type, 1);
            minVelocity = arr.getInt(R.styleable.HorizontalSwipeLayout_min_velocity, 600);
            minDragDistance = arr.getDimensionPixelSize(R.styleable.HorizontalSwipeLayout_min_drag_distance, AppUtils.dpToPx(context, 8));
            arr.recycle();
        }

        // In a right-to-left layout types 1 and 2 are swapped, mirroring which side is revealed;
        // type 3 already covers both sides and stays as it is.
        if (AppUtils.isRtl(context)) {
            if (swipeType == 1) {
                swipeType = 2;
            } else if (swipeType == 2) {
                swipeType = 1;
            }
        }
    }

    /**
     * Programmatically makes the {@link #mainView} settle/slide to the rest position.
     */
    public final void settleToRest() {
        // smoothSlideViewTo only starts the slide and computeScroll advances it, so an
        // invalidation is posted to get the first frame. At rest both side views are hidden from
        // accessibility services.
        dragHelper.smoothSlideViewTo(mainView, restRect.left, restRect.top);

        ViewCompat.postInvalidateOnAnimation(this);

        if (endView != null) {
            endView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        if (startView != null) {
            startView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    /**
     * Derives the targets from where onLayout put the main view: startRect is rest shifted right
     * by the start view width, endRect rest shifted left by the end view width. For example, rest
     * left 0 and an end view 200 wide give endRect.left -200. It reads child bounds, so it must
     * run after layout.
     */
    public final void updateSwipeRects() {
        restRect.left = mainView.getLeft();
        restRect.right = mainView.getRight();
        int top = mainView.getTop();
        endRect.top = startRect.top = restRect.top = top;
        int bottom = mainView.getBottom();
        endRect.bottom = startRect.bottom = restRect.bottom = bottom;
        if (swipeEnabled) {
            if (startView != null) {
                startRect.left = restRect.left + startView.getWidth();
                startRect.right = restRect.right + startView.getWidth();
                startView.getHitRect(startHitRect);
            }
            if (endView != null) {
                endRect.left = restRect.left - endView.getWidth();
                endRect.right = restRect.right - endView.getWidth();
                endView.getHitRect(endHitRect);
            }
        } else {
            // With swiping disabled startRect collapses onto rest, and endRect keeps its previous
            // values.
            startRect.left = restRect.left;
            startRect.right = restRect.right;
        }
    }

    /**
     * Programmatically make the {@link #mainView} settle/slide to the start position.
     */
    public final void settleToStart() {
        // Does nothing unless the start bit is set in swipeType.
        if ((swipeType & 2) == 0) {
            return;
        }
        dragHelper.smoothSlideViewTo(mainView, startRect.left, startRect.top);
        ViewCompat.postInvalidateOnAnimation(this);

        if (endView != null) {
            endView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        if (startView != null) {
            // Only the revealed side view is exposed to accessibility services.
            startView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    @Override
    public final void computeScroll() {
        // continueSettling moves the slide one step and returns true while still moving, so
        // invalidation repeats until the view arrives.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Programmatically make the {@link #mainView} settle/slide to the end position.
     */
    public final void settleToEnd() {
        // Does nothing unless the end bit is set in swipeType.
        if ((swipeType & 1) == 0) {
            return;
        }
        dragHelper.smoothSlideViewTo(mainView, endRect.left, endRect.top);
        ViewCompat.postInvalidateOnAnimation(this);

        if (endView != null) {
            endView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        if (startView != null) {
            startView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Swiping both ways needs a start, an end and a main child, so fewer than 3 children is
        // rejected.
        if (getChildCount() < 3 && swipeType == 3) {
            throw new RuntimeException("3 views must be given when both swipe types are set");
        }
        // Roles follow child order and the last child is the main view; with two children the
        // first becomes the end or start view according to the bit set in swipeType.
        if (getChildCount() == 1) {
            mainView = getChildAt(0);
        } else if (getChildCount() == 2) {
            if ((swipeType & 1) != 0) {
                endView = getChildAt(0);
            }
            if ((swipeType & 2) != 0) {
                startView = getChildAt(0);
            }

            mainView = getChildAt(1);
        } else if (getChildCount() == 3) {
            startView = getChildAt(0);
            endView = getChildAt(1);
            mainView = getChildAt(2);
        }

        // accessibility
        if (endView != null) {
            endView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        if (startView != null) {
            startView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Lets the helper decide whether a horizontal drag has begun, so the gesture is taken from
        // the children.
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cleared after the first child placed at the start edge, so later children are
        // end-aligned. With 3 children the first sits at the start and the other two at the end;
        // with type 2 and 2 children the first sits at the start; with type 1 every child is
        // end-aligned.
        boolean swipedRight = true;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            final int evenLeft = getPaddingLeft();
            final int evenTop = getPaddingTop();
            // Content box in this layout's own coordinates; the max with 0 keeps it non-negative
            // when the padding exceeds the size.
            final int evenRight = Math.max(r - l - getPaddingRight(), 0);
            final int evenBottom = Math.max(b - t - getPaddingBottom(), 0);

            LayoutParams margins = child.getLayoutParams();
            int left = 0;
            int top = 0;
            int bottom = 0;
            int right = 0;

            int measuredWidth = child.getMeasuredWidth();
            int measuredHeight = child.getMeasuredHeight();

            // MATCH_PARENT children take the full content width or height regardless of their
            // measured size.
            if (margins.width == LayoutParams.MATCH_PARENT) {
                measuredWidth = evenRight - evenLeft;
            }

            if (margins.height == LayoutParams.MATCH_PARENT) {
                measuredHeight = evenBottom - evenTop;
            }

            if (((swipeType & 2) != 0 && swipedRight)
                    || (count == 3 && swipedRight)) {
                left = getPaddingLeft();
                top = getPaddingTop();
                right = Math.min(getPaddingLeft() + measuredWidth, evenRight);
                bottom = Math.min(getPaddingTop() + measuredHeight, evenBottom);

                swipedRight = !swipedRight;
            } else {
                // End alignment puts the right edge at the right padding and the left edge one
                // measured width further in, but never past the left padding.
                left = Math.max(r - getPaddingRight() - measuredWidth - l, evenLeft);
                top = getPaddingTop();
                right = Math.min(r - getPaddingRight() - l, evenRight);
                bottom = Math.min(b - getPaddingBottom() - t, evenBottom);
            }

            child.layout(left, top, right, bottom);
        }

        // The rects are recomputed after each layout so the drag bounds follow size changes.
        updateSwipeRects();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sized to the largest visible child plus padding. Example: children 300 and 200 wide with
        // 16 px padding on each side give 332; AT_MOST 320 yields 320, EXACTLY yields the spec
        // size, UNSPECIFIED yields 332.
        int childCount = getChildCount();
        int maxWidth = 0;
        int maxHeight = 0;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);

                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                maxWidth = Math.max(childWidth, maxWidth);
                maxHeight = Math.max(childHeight, maxHeight);
            }
        }

        int width = maxWidth + getPaddingLeft() + getPaddingRight();
        int height = maxHeight + getPaddingTop() + getPaddingBottom();

        int measuredWidth = (widthMode == MeasureSpec.EXACTLY || (widthMode == MeasureSpec.AT_MOST && width >= widthSize)) ? widthSize : width;
        int measuredHeight = (heightMode == MeasureSpec.EXACTLY || (heightMode == MeasureSpec.AT_MOST && height >= heightSize)) ? heightSize : height;

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return super.onTouchEvent(ev);
        }

        // While a drag is in progress this view's own touch handling gets a cancelled copy of the
        // event, so press and click state is dropped rather than firing on release; the copy is
        // recycled afterwards.
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
            MotionEvent cancelEvent = MotionEvent.obtain(ev);
            cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancelEvent);
            cancelEvent.recycle();
        } else {
            super.onTouchEvent(ev);
        }

        // ACTION_DOWN goes to shouldInterceptTouchEvent and other events to processTouchEvent;
        // returning true keeps the rest of the gesture coming here.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            dragHelper.shouldInterceptTouchEvent(ev);
        } else {
            dragHelper.processTouchEvent(ev);
        }
        return true;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.swipeListener = listener;
    }

    /**
     * Use this method to programmatically disable this layout's swipe functionality. If disabled,
     * the layout won't move as there is not touch input happening.
     *
     * @param swipeEnabled if the user should be able to trigger the swipe input.
     */
    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        // tryCaptureView and onTouchEvent read the flag directly; a SwipeStateRunnable for this
        // layout is then posted to the view's message queue.
        post(new SwipeStateRunnable(1, this));
    }

}
