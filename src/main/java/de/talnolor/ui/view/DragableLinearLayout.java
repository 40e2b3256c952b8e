/*
 * Lets this layout be dragged vertically by chosen handle views and snapped to a list of anchor
 * translations. Both touch callbacks go through handleTouch. A down event on a handle starts
 * velocity tracking and records start positions; moves beyond 100 pixels start a drag, clamped
 * between the lowest and highest anchor; up or cancel calls onDragEnd. onDragEnd picks an anchor
 * from position and fling velocity and animates this view, and an optional stickied view, to it.
 * When every animation has ended, the listener updates the expand indicator and passes the anchor
 * to the map screen's fragment and storage.
 */
package de.talnolor.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.tracking.Webbug;
import de.talnolor.utils.ViewUtils;

import java.util.Collections;
import java.util.List;

import mapplanner.MapSnapListener;

/**
 * A linear layout that snaps to a position.
 */
public class DragableLinearLayout extends LinearLayout {

    /**
     * Translation when the current drag began; moves add the finger delta to it, and a release
     * with no anchors restores it.
     */
    public float startTranslationY;
    public float touchStartY;

    /**
     * isTouchBlocked is set when the last down event missed every handle, and again after each
     * gesture ends; isDragging turns true only after the 100 pixel threshold.
     */
    public boolean isTouchBlocked, isDragging;

    /**
     * Clamping bounds for dragging; the infinite defaults leave dragging unbounded until anchor
     * points are set.
     */
    public float minAnchor = -Float.MAX_VALUE;
    public float maxAnchor = Float.MAX_VALUE;

    public List<Float> anchorPoints = Collections.emptyList();
    public List<View> moveHandles = Collections.emptyList();

    public OnSnapListener snapListener;
    public VelocityTracker velocityTracker;

    public ImageView expandIndicator;

    public StickiedView stickiedView;
    /**
     * @param context The context
     * @param attrs The attribute set
     * */
    public DragableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gives the tracker screen coordinates, since this view moves during the drag and local
     * coordinates would move with it; the event's own location is restored afterwards for later
     * handlers.
     */
    public final void addMovement(MotionEvent ev) {
        if (velocityTracker == null) {
            return;
        }
        float x = ev.getX(), y = ev.getY();
        ev.setLocation(ev.getRawX(), ev.getRawY());
        velocityTracker.addMovement(ev);
        ev.setLocation(x, y);
    }

    /**
     * Called when the dragging ends.
     *
     * @param useVelocity if true, the view snaps to an anchor chosen with the help of the drag velocity.
     *                    Otherwise, the view stays where it is.
     */
    public void onDragEnd(boolean useVelocity) {
        if (isDragging) {
            float velocity = 0;
            if (velocityTracker != null) {
                // Velocity is read in pixels per second (unit 1000 ms) before the tracker is
                // recycled.
                velocityTracker.computeCurrentVelocity(1000);
                velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
            }

            if (useVelocity) {
                if (!anchorPoints.isEmpty()) {
                    float curY = getTranslationY();
                    // A fling faster than 1000 pixels per second skips anchors behind its
                    // direction; negative velocity means upward.
                    boolean skipToNext = Math.abs(velocity) > 1000, swipeUp = velocity < 0;
                    int bestIndex = -1;

                    for (int i = 0; i < anchorPoints.size(); i++) {
                        float anchor = anchorPoints.get(i);
                        // During a fling, swiping up keeps only anchors at or above curY (smaller
                        // values) and swiping down keeps those at or below it. Example: anchors 0,
                        // 400, 800, curY 350, velocity -1500 ignore 400 and 800, so 0 is chosen
                        // even though 400 is nearer.
                        boolean ignore = skipToNext && (curY != anchor) && (!swipeUp || anchor >= curY) && (swipeUp || anchor <= curY);
                        boolean isCloser = bestIndex != -1 && Math.abs(anchor - curY) < Math.abs(anchorPoints.get(bestIndex) - curY);
                        if (!ignore && (bestIndex == -1 || isCloser)) {
                            bestIndex = i;
                        }
                    }
                    final float animateTo = anchorPoints.get(bestIndex);

                    // One listener counts both animations, so the snap is applied once, after the
                    // later one ends.
                    int pendingAnimations = 1;
                    if (stickiedView != null) {
                        pendingAnimations++;
                    }

                    SnapAnimatorListener animatorListener = new SnapAnimatorListener(pendingAnimations, bestIndex, animateTo);

                    animate().setDuration(300).setInterpolator(new u0.c_2()).translationY(animateTo).setListener(animatorListener).start();
                    if (stickiedView != null) {
                        // Computed before the main animation has moved the view, so the stickied
                        // view shifts by the same distance this view travels.
                        float delta = animateTo - getTranslationY();
                        stickiedView.view.animate().setDuration(300).setInterpolator(new u0.c_2()).translationY(stickiedView.view.getTranslationY() + delta).setListener(animatorListener).start();
                    }

                    // track the level
                    String level = String.valueOf(bestIndex);
                    Webbug.trackEvent("tripplanner-mapbased-movehandle-changed", new Webbug.KeyValue("level", level));
                } else {
                    // reset position
                    setTranslationY(startTranslationY);
                    if (stickiedView != null) {
                        // With no anchors, the stickied view goes back to the offset recorded at
                        // drag start.
                        stickiedView.view.setTranslationY(stickiedView.stickyOffset + 0);
                    }
                }
            }
        }
        // Runs at every gesture end, dragging or not: the tracker is released and touches stay
        // blocked until the next down event on a handle.
        isDragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        isTouchBlocked = true;
    }

    public final boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                boolean insideActive = false;
                int[] p = new int[2];
                for (View view : moveHandles) {
                    view.getLocationOnScreen(p);
                    int x = p[0], y = p[1];
                    // Hit test in screen coordinates with strict bounds, so a touch exactly on a
                    // handle's edge misses.
                    if (x + view.getWidth() > event.getRawX() && y + view.getHeight() > event.getRawY() && x < event.getRawX() && y < event.getRawY()) {
                        insideActive = true;
                        break;
                    }
                }

                // Sets isTouchBlocked and tests it in one step: a down event outside every handle,
                // or any down event when no handles are set, blocks the gesture; one inside starts
                // tracking.
                if (!(isTouchBlocked = !insideActive)) {
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.clear();
                    addMovement(event);

                    touchStartY = event.getRawY();
                    startTranslationY = getTranslationY();
                    if (stickiedView != null) {
                        stickiedView.stickyOffset = stickiedView.view.getTranslationY();
                    }
                }
                // never consume the down event
                return false;
            // Up and cancel both end the gesture; onDragEnd changes the position only if a drag
            // was in progress.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                addMovement(event);
                onDragEnd(true);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (isTouchBlocked) {
                    return false;
                }

                addMovement(event);
                if (isDragging) {
                    float delta = event.getRawY() - touchStartY;
                    // Clamped to the outermost anchors; for example, anchors 0 and 800, start 600
                    // and a finger moved down 300 give 800.
                    float newY = Math.max(Math.min(startTranslationY + delta, maxAnchor), minAnchor);
                    setTranslationY(newY);
                    if (stickiedView != null) {
                        // The stickied view moves by the same delta from its own recorded offset.
                        stickiedView.view.setTranslationY(stickiedView.stickyOffset + (newY - startTranslationY));
                    }
                    return true;
                } else {
                    // A move of more than 100 pixels from the down point starts the drag; the
                    // start values are recorded again so the view does not jump by the threshold
                    // distance.
                    if (Math.abs(event.getRawY() - touchStartY) > 100) {
                        touchStartY = event.getRawY();
                        startTranslationY = getTranslationY();
                        if (stickiedView != null) {
                            stickiedView.stickyOffset = stickiedView.view.getTranslationY();
                        }
                        isDragging = true;
                        return true;
                    }
                }
        }
        return false;
    }

    /**
     * Updates the expand indicator's image resource
     */
    public void updateExpandIndicator() {
        // Shows the expand icon at the smallest anchor, collapse at the largest and the move icon
        // elsewhere, comparing exact float values.
        ViewUtils.setImageResource(expandIndicator, getTranslationY() == minAnchor ? R.drawable.haf_ic_map_expand : getTranslationY() == maxAnchor ? R.drawable.haf_ic_map_collapse : R.drawable.haf_ic_map_move);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true once dragging starts takes the rest of the gesture from the children;
        // down events are never intercepted, so children still get their taps.
        return handleTouch(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always claims the event so that later events of the gesture keep arriving here.
        handleTouch(event);
        return true;
    }

    /**
     * @param points list of points (y coordinates) that defines the possible anchor (snap) points
     */
    public void setAnchorPoints(List<Float> points) {
        // The list is kept as given and scanned for its extremes; for example, [300, 0, 800] gives
        // minAnchor 0 and maxAnchor 800.
        anchorPoints = points;
        if (!points.isEmpty()) {
            minAnchor = maxAnchor = points.get(0);
            for (float point : points) {
                if (point < minAnchor) {
                    minAnchor = point;
                }
                if (point > maxAnchor) {
                    maxAnchor = point;
                }
            }
        } else {
            minAnchor = -Float.MAX_VALUE;
            maxAnchor = Float.MAX_VALUE;
        }
    }

    /**
     * @param expandIndicator the expandIndicator
     */
    public void setExpandIndicator(ImageView expandIndicator) {
        this.expandIndicator = expandIndicator;
    }

    /**
     * @param moveHandles Set the views that can be used to drag the view
     */
    public void setMoveHandles(List<View> moveHandles) {
        this.moveHandles = moveHandles;
    }

    /**
     * @param listener new snap listener
     */
    public void setOnSnapListener(OnSnapListener listener) {
        snapListener = listener;
    }

    /**
     * Defines a view that should keep up with this view's translation when snapping.
     *
     * @param view to stick beneath the view
     */
    public void setStickiedView(View view) {
        // Replaces any earlier stickied view; its offset is 0 until the next down event records
        // it.
        stickiedView = new StickiedView(view);
    }

    /**
     * The listener for snapping events.
     *
     */
    public interface OnSnapListener {

    }

    /**
     * Counts down the pending animations and applies the snap result when the last one ends.
     */
    public class SnapAnimatorListener extends AnimatorListenerAdapter {

        public int pendingAnimations;
        public final int anchorIndex;

        public final float anchorY;

        public SnapAnimatorListener(int pendingAnimations, int anchorIndex, float anchorY) {
            this.pendingAnimations = pendingAnimations;
            this.anchorIndex = anchorIndex;
            this.anchorY = anchorY;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (--pendingAnimations > 0) {
                return;
            }

            updateExpandIndicator();
            if (snapListener != null) {
                // apply the snapped anchor to the map screen
                MapSnapListener listener = (MapSnapListener) snapListener;
                // Skipped when the fragment is no longer added, leaving its anchor and the storage
                // unchanged.
                if (listener.owner.fragment.isAdded()) {
                    listener.owner.fragment.anchorTranslation = anchorY;
                    // The fragment gets the y value, while storage keeps the anchor index under
                    // last_anchor.
                    listener.storage.put("last_anchor", String.valueOf(anchorIndex));
                    if (listener.translatedView != null) {
                        listener.translatedView.setTranslationY(0.0F);
                    }
                    listener.owner.fragment.applyAnchor(anchorY, listener.container);
                    if (listener.updateTrigger) {
                        // triggers is indexed by anchor index, so it needs an entry for each
                        // anchor.
                        listener.owner.fragment.tracker.trigger = MainConfig.instance.getTrigger(listener.triggers[anchorIndex]);
                    }
                }
            }
        }
    }

    /**
     * Pairs the view that follows this one with the translation it had at the start of the current
     * drag.
     */
    public static class StickiedView {
        public final View view;

        public float stickyOffset;

        public StickiedView(View view) {
            this.view = view;
        }
    }

}
