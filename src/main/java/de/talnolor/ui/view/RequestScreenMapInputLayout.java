/*
 * A FrameLayout over a map that, while expanding is enabled, passes every intercepted touch to a
 * MapTouchListener without taking the event from its children, and draws a center marker over
 * them. It registers itself as that listener's state and drag listener. Those callbacks set
 * dragging and centerMarkerHidden, which dispatchDraw reads to choose between the selected and
 * normal marker drawables. finishDrag ends a drag and plays release animations built from the
 * listener's release providers. addListeners adds collapse and expand animation factories to the
 * same listener.
 */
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

import de.talnolor.ui.animation.AnimatorProvider;
import androidx.core.content.ContextCompat;
import ellazo.ExpandableMapScreen;
import ellazo.MapTouchListener;

import java.util.HashSet;

/**
 * Layout above a map that forwards touches to its gesture handler and draws a center marker.
 */
public class RequestScreenMapInputLayout extends FrameLayout
        implements MapTouchListener.StateListener, MapTouchListener.DragListener {

    public MapTouchListener mapGestures;
    public Drawable selectedMarker;
    public Drawable normalMarker;

    /**
     * Pixel offsets that shift the marker away from the canvas center.
     */
    public int markerOffsetX;
    public int markerOffsetY;

    public boolean dragging = false;
    public boolean centerMarkerHidden = false;
    public boolean centerMarkerDisabled = false;
    public boolean expandingEnabled = false;

    public RequestScreenMapInputLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        mapGestures = new MapTouchListener(getContext());
        // This registration is what delivers onStateChanged calls.
        mapGestures.getExpandListeners().add(this);
        mapGestures.getDragListeners().add(this);

        selectedMarker = ContextCompat.getDrawable(getContext(), R.drawable.haf_map_center_selector_selected);
        normalMarker = ContextCompat.getDrawable(getContext(), R.drawable.haf_map_center_selector_normal);
    }

    public final void addListeners(ExpandableMapScreen.CollapseAnimationFactory collapseAnimationFactory, ExpandableMapScreen.ExpandAnimationFactory expandAnimationFactory) {
        MapTouchListener mapGestures = this.mapGestures;
        mapGestures.getCollapseAnimators().add(collapseAnimationFactory);
        mapGestures.getExpandAnimators().add(expandAnimationFactory);
    }

    @Override
    public final void onStateChanged(int state) {
        // A state value of 1 shows a hidden marker again; any other state only redraws.
        // postInvalidate also works when called off the UI thread.
        if (state == 1) {
            centerMarkerHidden = false;
        }
        postInvalidate();
    }

    public final void finishDrag() {
        MapTouchListener mapGestures = this.mapGestures;
        // This runs only if a press was recorded. It clears that record, ends any running press
        // animator so it jumps to its end values, and builds a new AnimatorSet with one animator
        // per release provider. That set is played together and stored as the press animator, so a
        // later call can end it.
        if (mapGestures.getWasPressed()) {
            mapGestures.setWasPressed(false);
            AnimatorSet animatorSet = mapGestures.getPressAnimator();
            if (animatorSet != null) {
                animatorSet.end();
            }
            mapGestures.setPressAnimator(new AnimatorSet());
            HashSet factories = mapGestures.getReleaseAnimators();
            HashSet<Animator> animators = new HashSet<>(factories.size());
            for (AnimatorProvider factory : (HashSet<AnimatorProvider>) factories) {
                animators.add(factory.createAnimator());
            }
            mapGestures.getPressAnimator().playTogether(animators);
            mapGestures.getPressAnimator().setInterpolator(MapTouchListener.createInterpolator(true));
            mapGestures.getPressAnimator().start();
        }
        // Cleared even when no press was recorded, so the next draw can go back to the selected
        // marker.
        dragging = false;
        invalidate();
    }

    /**
     * This flag is separate from centerMarkerHidden: the drag and state callbacks clear only the
     * hidden flag, never this one.
     */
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
        mapGestures.setMapViewModel(mapViewModel);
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

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // The marker is drawn only when expanding is enabled and it is neither hidden nor
        // disabled.
        if (expandingEnabled && !centerMarkerHidden && !centerMarkerDisabled) {
            Drawable drawable;
            // The selected marker shows only when the gesture mode is not 1 and no drag is
            // running; otherwise the normal marker shows.
            if (mapGestures.getMode() != 1 && !dragging) {
                drawable = selectedMarker;
            } else {
                drawable = normalMarker;
            }

            // Bounds are centered with integer halves, then shifted by the offsets. For example, a
            // 40×60 drawable on a 1080×1920 canvas with offsets 0 and -30 gives half sizes 20 and
            // 30 and center 540, 960, so the bounds are 520, 900, 560, 960.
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
    public final void onDrag(float x, float y, int state) {
        // A drag state of 1 marks the drag as started and shows the marker again;
        // setHideCenterMarker already invalidates as well.
        if (state == 1) {
            dragging = true;
            setHideCenterMarker(false);
            invalidate();
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (expandingEnabled) {
            // Returning false lets the event still reach the child views while the gesture
            // listener sees every touch.
            mapGestures.onTouch(this, motionEvent);
            return false;
        }

        return super.onInterceptTouchEvent(motionEvent);
    }

}
