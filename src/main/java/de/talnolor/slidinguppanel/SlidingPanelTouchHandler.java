/*
 * Turns vertical touch drags on a sliding panel's drag view into a slide offset from 0 (collapsed)
 * to 1 (expanded), and settles the panel with an animation when the finger lifts. onTouchEvent
 * tracks one pointer from ACTION_DOWN and switches to dragging once movement passes the touch
 * slop. Each later move goes through dragBy. On release, createFlingAnimator picks a target from
 * the velocity and the layout's anchor point. Every position change, whether from a drag or an
 * animation frame, goes through applySlideOffset, which stores slideOffset, moves the slideable
 * view, notifies listeners and resizes the main view; the host's panel layout supplies the
 * geometry and receives the drag-started and settled callbacks.
 */
package de.talnolor.slidinguppanel;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;

import ellazo.MasterKeyProvider;

public final class SlidingPanelTouchHandler {

    /**
     * Ease-out curve 1 + (f - 1)^5 that moves fast at first and flattens toward the end; 0 maps to
     * 0 and 1 to 1, and f = 0.5 gives 1 - 0.03125 = 0.96875.
     */
    public static final class EaseOutInterpolator implements Interpolator {
        @Override
        public final float getInterpolation(float f) {
            f = f - 1.0f;
            return f * f * f * f * f + 1.0f;
        }
    }

    public interface SlidePanelHost {}

    public boolean touchEnabled = true;
    public float slideOffset = 0.0f;
    /**
     * Id of the pointer tracked for the current gesture; -1 means no gesture is tracked, and the
     * UP and MOVE branches then do nothing.
     */
    public int activePointerId = -1;
    /**
     * Where the tracked pointer went down; used only to test the touch slop before dragging
     * starts.
     */
    public final PointF downPoint = new PointF();
    /**
     * Position of the last handled move while dragging; each move drags by the Y difference from
     * this point.
     */
    public final PointF lastPoint = new PointF();
    public final Interpolator interpolator;
    public VelocityTracker velocityTracker = null;

    public long velocityTime;
    public int flingStartY;
    /**
     * Set once movement passes the touch slop, and cleared when the tracked pointer lifts.
     */
    public boolean dragging = false;
    public final int touchSlop;
    public int lastTouchX;
    /**
     * Running settle animation, if any; it is cancelled when a new drag starts so it stops
     * overwriting the offset.
     */
    public ValueAnimator animator;
    public final SlidePanelHost host;

    public SlidingPanelTouchHandler(Context context, SlidingUpPanelLayout.DragCallback host, Interpolator interpolator) {
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        this.host = host;
        // A null interpolator falls back to the ease-out curve.
        if (interpolator == null) {
            interpolator = new EaseOutInterpolator();
        }
        this.interpolator = interpolator;
    }

    /**
     * Animates from the current offset to the target and applies each frame through
     * applySlideOffset. The host hears onSlideSettled only when the animation runs to its end.
     */
    public final ValueAnimator createSlideAnimator(float slideOffset) {
        ValueAnimator anim = ValueAnimator.ofFloat(this.slideOffset, slideOffset);
        anim.setInterpolator(interpolator);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                final float value = (Float) animation.getAnimatedValue();
                applySlideOffset(value);
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            // Android also calls onAnimationEnd after onAnimationCancel, so this per-animator flag
            // keeps a cancelled run (for example, one interrupted by a new drag) from reporting a
            // settled position.
            public boolean cancelled = false;

            @Override
            public final void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    ((SlidingUpPanelLayout.DragCallback) host).onSlideSettled(SlidingPanelTouchHandler.this.slideOffset);
                }
            }
        });
        return anim;
    }

    /**
     * Velocity is in pixels per second and is negative when moving up. If the chosen target equals
     * the current offset, this reports that offset as settled and returns null, so callers must
     * check for null.
     */
    public final ValueAnimator createFlingAnimator(float velocity) {
        float target;
        // Only speeds above the layout's minimum fling velocity count as a fling; slower releases
        // fall through to nearest-position snapping.
        final boolean draggedUp = velocity < 0 && Math.abs(velocity) > ((SlidingUpPanelLayout.DragCallback) host).getPanelLayout().minFlingVelocity;
        final boolean draggedDown = velocity > 0 && Math.abs(velocity) > ((SlidingUpPanelLayout.DragCallback) host).getPanelLayout().minFlingVelocity;

        final float current = slideOffset;

        final SlidingUpPanelLayout mainLayout = ((SlidingUpPanelLayout.DragCallback) host).getPanelLayout();
        // Settle on collapsed (0), the anchor point or expanded (1)
        if (draggedUp) {
            // Example with anchor 0.5: an upward fling from 0.6 goes to 1, while one from 0.3
            // stops at the anchor.
            target = current > mainLayout.anchorPoint ? 1 : mainLayout.anchorPoint;
        } else if (draggedDown) {
            target = current < mainLayout.anchorPoint ? 0.0f : mainLayout.anchorPoint;
        } else {
            // Without a fling, the panel snaps to the closest of 0, the anchor and 1, where
            // current itself is the distance to 0. With anchor 0.5 and current 0.3: 0.3 is not
            // below 0.2, and 0.2 is below 0.7, so the target is the anchor.
            float anchorDistanceFromCurrent = Math.abs(current - mainLayout.anchorPoint);
            float topDistanceFromCurrent = 1 - current;
            if (current < anchorDistanceFromCurrent) {
                target = 0.0f;
            } else if (anchorDistanceFromCurrent < topDistanceFromCurrent) {
                target = mainLayout.anchorPoint;
            } else {
                target = 1.0f;
            }
        }
        if (target == slideOffset) {
            ((SlidingUpPanelLayout.DragCallback) host).onSlideSettled(slideOffset);
            return null;
        }
        return createSlideAnimator(target);
    }

    /**
     * Converts a finger movement in pixels (positive downward) into an offset change, clamps the
     * result to 0..1 and applies it. Returns how far the slideable view's top really moved, which
     * is less than requested at either end. Example: slide range 1000, dy 100 and offset 0.5 give
     * 0.5 - 0.1 = 0.4.
     */
    public final int dragBy(float dy) {
        final float rn = ((SlidingUpPanelLayout.DragCallback) host).getPanelLayout().slideRange;
        // Dividing by the slide range makes a full-range drag equal one offset unit. The sign
        // flips because moving down lowers the offset. A range of zero or less gives no movement
        // and avoids a division by zero.
        dy = rn > 0 ? -dy / rn : 0;
        dy = slideOffset + dy;
        dy = MasterKeyProvider.clamp(dy, 0.0f, 1.0f);

        final int oldTop = ((SlidingUpPanelLayout.DragCallback) host).getPanelLayout().slideableView.getTop();
        applySlideOffset(dy);
        final int delta = ((SlidingUpPanelLayout.DragCallback) host).getPanelLayout().slideableView.getTop() - oldTop;
        return delta;
    }

    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                final float x = event.getRawX();
                final float y = event.getRawY();
                int[] location = new int[2];
                final SlidingUpPanelLayout layout = ((SlidingUpPanelLayout.DragCallback) host).getPanelLayout();
                final View stickyView = layout.stickyView;
                // Track only touches on the drag view that do not hit the sticky view
                if (stickyView != null && SlidingUpPanelLayout.DragCallback.isPointInView(stickyView, x, y, location) ? false
                        : SlidingUpPanelLayout.DragCallback.isPointInView(layout.dragView, x, y, location)) {
                    activePointerId = event.getPointerId(0);
                    downPoint.set(event.getX(), event.getY());
                    // A new velocity tracker for each gesture; it is recycled on release.
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(event);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP: {
                // A secondary finger lifting does not end the gesture; only the tracked pointer
                // does.
                if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                    if (event.getPointerId(event.getActionIndex()) != activePointerId) {
                        break;
                    }
                }
                if (activePointerId == -1) break;
                final boolean wasDragging = dragging;
                if (wasDragging) {
                    // Units of 1000 give pixels per second, the unit createFlingAnimator compares
                    // with minFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000);
                    final float yVelocity = velocityTracker.getYVelocity(activePointerId);
                    animator = createFlingAnimator(yVelocity);
                    if (animator != null) {
                        animator.start();
                    }
                    dragging = false;
                }
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                // The release is consumed only if it ended a drag, so a plain tap is left for
                // other handling.
                return wasDragging;
            }
            case MotionEvent.ACTION_MOVE: {
                if (activePointerId == -1) break;
                velocityTracker.addMovement(event);
                final int pos = event.findPointerIndex(activePointerId);
                final boolean wasDragging = dragging;
                if (wasDragging) {
                    final float byY = event.getY(pos) - lastPoint.y;
                    dragBy(byY);
                    lastPoint.set(event.getX(pos), event.getY(pos));
                    return true;
                } else {
                    final float distanceY = event.getY(pos) - downPoint.y;
                    // Below the slop the gesture may still be a tap, so nothing moves yet.
                    if (Math.abs(distanceY) > touchSlop) {
                        dragging = true;
                        // Stops a running settle animation so the finger takes over from the
                        // current offset.
                        if (animator != null) {
                            animator.cancel();
                            animator = null;
                        }
                        ((SlidingUpPanelLayout.DragCallback) host).onDragStarted();
                        // Starting lastPoint here keeps the slop distance itself from causing a
                        // jump.
                        lastPoint.set(event.getX(pos), event.getY(pos));
                        return true;
                    }
                }
                break;
            }
        }
        return false;
    }

    /**
     * Every offset change passes through here. It moves the slideable view by the difference to
     * the top computed for the offset, then notifies the layout and each slide listener, resizes
     * the main view and repositions the sticky view.
     */
    public final void applySlideOffset(float slideOffset) {
        this.slideOffset = slideOffset;
        final int newTop = ((SlidingUpPanelLayout.DragCallback) host).getPanelLayout().computePanelTopPosition(slideOffset);
        final View slideable = ((SlidingUpPanelLayout.DragCallback) host).getPanelLayout().slideableView;
        slideable.offsetTopAndBottom(newTop - slideable.getTop());

        final SlidingUpPanelLayout layout = ((SlidingUpPanelLayout.DragCallback) host).getPanelLayout();
        final int panelHeight = layout.slideableView.getTop();
        layout.onPanelPositionChanged();

        final View panel = layout.slideableView;
        synchronized (layout.panelSlideListeners) {
            for (SlidingUpPanelLayout.PanelSlideListener listener: layout.panelSlideListeners) {
                listener.onPanelSlide(panel);
            }
        }

        SlidingUpPanelLayout.LayoutParams dragViewLp = (SlidingUpPanelLayout.LayoutParams) layout.mainView.getLayoutParams();
        final int maxDragHeight = layout.getHeight()
            - layout.getPaddingBottom()
            - layout.getPaddingTop()
            - layout.panelHeight
            - layout.getBottomInset();
        // Above collapsed, or when content lies under the panel, the main view is left at or set
        // to MATCH_PARENT (-1), and is relaid out only when that changes. When collapsed without
        // overlay, the view is sized to end at the panel's new top (held in panelHeight here)
        // minus the bottom padding.
        if (!(slideOffset <= 0) || layout.overlayContent) {
            if (dragViewLp.height != -1 && !layout.overlayContent) {
                dragViewLp.height = -1;
                layout.mainView.requestLayout();
            }
        } else {
            dragViewLp.height = panelHeight - layout.getPaddingBottom();
            // If that size equals the full free height (layout height minus padding, panel height
            // and bottom inset), MATCH_PARENT is used instead.
            if (dragViewLp.height == maxDragHeight) {
                dragViewLp.height = -1;
            }
            layout.mainView.requestLayout();
        }

        // For any offset of 0 or more, the sticky view's top goes to the layout's bottom edge
        // above the padding and the bottom inset.
        if (layout.stickyView != null) {
            float anchor = layout.touchHandler.slideOffset;

            final int navBarHeight = layout.getBottomInset();

            int dragViewTop;

            if (anchor >= 0.0f) {
                dragViewTop = layout.getMeasuredHeight() - layout.getPaddingBottom() - navBarHeight;
            } else {
                dragViewTop = layout.panelHeight + layout.computePanelTopPosition(anchor);
            }
            layout.stickyView.offsetTopAndBottom(dragViewTop - layout.stickyView.getTop());
        }
        ((SlidingUpPanelLayout.DragCallback) host).getPanelLayout().invalidate();
    }
}
