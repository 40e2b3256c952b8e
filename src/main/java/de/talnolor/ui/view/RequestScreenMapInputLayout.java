package de.talnolor.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import de.talnolor.android.map.R;
import de.talnolor.map.viewmodel.MapViewModel;

import ellazo.AnimatorFactory;
import androidx.core.content.ContextCompat;
import ellazo.ExpandableMapScreen;
import ellazo.MapGestureHandler;

import java.util.HashSet;

/**
 * Layout above a map that forwards touches to its gesture handler and draws a center marker.
 */
public class RequestScreenMapInputLayout extends FrameLayout
        implements MapGestureHandler.OnStateChangeListener, MapGestureHandler.OnDragListener {

    public MapGestureHandler mapGestures;
    public Drawable selectedMarker;
    public Drawable normalMarker;

    public int markerOffsetX;
    public int markerOffsetY;

    public boolean dragging = false;
    public boolean centerMarkerHidden = false;
    public boolean centerMarkerDisabled = false;
    public boolean expandingEnabled = false;

    public RequestScreenMapInputLayout(Context context, AttributeSet attributeSet) {
        // Registers itself for state and drag callbacks so that the marker can redraw when the
        // gesture state changes.
        super(context, attributeSet);

        mapGestures = new MapGestureHandler(getContext());
        mapGestures.stateChangeListeners.add(this);
        mapGestures.dragListeners.add(this);

        selectedMarker = ContextCompat.getDrawable(getContext(), R.drawable.haf_map_center_selector_selected);
        normalMarker = ContextCompat.getDrawable(getContext(), R.drawable.haf_map_center_selector_normal);
    }

    public final void addListeners(ExpandableMapScreen.CollapseAnimationFactory collapseAnimationFactory, ExpandableMapScreen.ExpandAnimationFactory expandAnimationFactory) {
        MapGestureHandler mapGestures = this.mapGestures;
        mapGestures.collapseListeners.add(collapseAnimationFactory);
        mapGestures.expandListeners.add(expandAnimationFactory);
    }

    @Override
    public final void onStateChanged(int state) {
        // State 1 brings the marker back on its own; other states only trigger a redraw.
        // invalidate is posted because the callback may not come on the UI thread.
        if (state == 1) {
            centerMarkerHidden = false;
        }
        postInvalidate();
    }

    /**
     * When the handler is expanded, marks it not expanded, ends any running animation and plays
     * all expand-listener animators together as a fresh set. It always clears dragging and
     * redraws.
     */
    public final void finishDrag() {
        MapGestureHandler mapGestures = this.mapGestures;
        if (mapGestures.expanded) {
            mapGestures.expanded = false;
            AnimatorSet animatorSet = mapGestures.animatorSet;
            if (animatorSet != null) {
                animatorSet.end();
            }
            mapGestures.animatorSet = new AnimatorSet();
            HashSet factories = mapGestures.expandListeners;
            HashSet<Animator> animators = new HashSet<>(factories.size());
            for (AnimatorFactory factory : (HashSet<AnimatorFactory>) factories) {
                animators.add(factory.createAnimator());
            }
            mapGestures.animatorSet.playTogether(animators);
            mapGestures.animatorSet.setInterpolator(MapGestureHandler.createInterpolator(true));
            mapGestures.animatorSet.start();
        }
        dragging = false;
        invalidate();
    }

    public void setDisableCenterMarker(boolean disabled) {
        this.centerMarkerDisabled = disabled;
        invalidate();
    }

    public void setExpandingEnabled(boolean expandingEnabled) {
        if (this.expandingEnabled != expandingEnabled) {
            this.expandingEnabled = expandingEnabled;
            invalidate();
        }
    }

    public void setHideCenterMarker(boolean hide) {
        centerMarkerHidden = hide;
        invalidate();
    }

    public void setMapViewModel(MapViewModel mapViewModel) {
        mapGestures.mapViewModel = mapViewModel;
    }

    public void setMarkerOffsetHorizontal(int offset) {
        if (this.markerOffsetX == offset) {
            return;
        }
        this.markerOffsetX = offset;
        invalidate();
    }

    public void setMarkerOffsetVertical(int offset) {
        if (this.markerOffsetY == offset) {
            return;
        }
        this.markerOffsetY = offset;
        invalidate();
    }

    /**
     * The marker is drawn over the children, so it sits on top of the map. It shows only while
     * expanding is enabled and it is neither hidden nor disabled.
     */
    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (expandingEnabled && !centerMarkerHidden && !centerMarkerDisabled) {
            Drawable drawable;
            // The selected marker shows only when the state is not 1 and no drag is running.
            if (mapGestures.state != 1 && !dragging) {
                drawable = selectedMarker;
            } else {
                drawable = normalMarker;
            }

            // The marker is centered on the canvas and then shifted by the offsets. For example, a
            // 40x40 marker on a 1000x600 canvas with offsets 0,20 gets bounds 480,300,520,340.
            int width = drawable.getIntrinsicWidth() / 2;
            int height = drawable.getIntrinsicHeight() / 2;
            int canvasWidth = canvas.getWidth() / 2;
            int canvasHeight = canvas.getHeight() / 2;

            int offsetX = markerOffsetX;
            int offsetY = markerOffsetY;
            drawable.setBounds((canvasWidth - width) + offsetX, (canvasHeight - height) + offsetY, offsetX + canvasWidth + width, offsetY + canvasHeight + height);

            drawable.draw(canvas);
        }
    }

    @Override
    public final void onDragEnded(float x, float y, int state) {
        if (state == 1) {
            dragging = true;
            setHideCenterMarker(false);
            invalidate();
        }
    }

    /**
     * While expanding is enabled, every touch goes to the gesture handler but is never
     * intercepted, so the map underneath still gets it.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (expandingEnabled) {
            mapGestures.onTouch(this, motionEvent);
            return false;
        }

        return super.onInterceptTouchEvent(motionEvent);
    }

}
