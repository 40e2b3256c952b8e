/*
 * Moves a sheet view by touch. Scrolling shifts it vertically within its height. On fling, release
 * or cancel it settles collapsed or expanded through the MapViewModel, which posts an expand
 * request when it expands.
 */
package ellazo;

import android.view.MotionEvent;
import android.view.View;

import de.talnolor.map.viewmodel.LiveDataUtils;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.utils.ExtendedGestureDetector;

public final class SheetGestureListener extends ExtendedGestureDetector.SimpleExtendedOnGestureListener {

    public final View view;

    public final MapViewModel viewModel;

    public float scrollOffset;
    public boolean flung;
    public boolean tracking;

    public SheetGestureListener(View view, MapViewModel viewModel) {
        super();
        this.view = view;
        this.viewModel = viewModel;
    }

    public final void setCollapsed(boolean collapsed) {
        viewModel.setExpanded(!collapsed);
        if (!collapsed) {
            LiveDataUtils.postEvent(viewModel.getExpandRequest(), kotlin.Unit.INSTANCE);
        }
        if (tracking) {
            tracking = false;
        }
    }

    @Override
    public final void onCancel() {
        if (tracking) {
            setCollapsed(true);
        }
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        scrollOffset = 0f;
        flung = false;
        tracking = true;
        return super.onDown(event);
    }

    @Override
    public final boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        // A fling collapses only when it points down (positive velocityY) and is at least as
        // vertical as horizontal. Any other fling expands.
        setCollapsed(velocityY > 0f && Math.abs(velocityY) >= Math.abs(velocityX));
        flung = true;
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        // distanceY is positive when the finger moves up, so the view follows the finger, clamped
        // between -height and 0.
        var ty = view.getTranslationY() - distanceY;
        if (ty > 0f) {
            ty = 0f;
        } else if (ty < -view.getHeight()) {
            ty = -view.getHeight();
        }
        view.setTranslationY(ty);
        scrollOffset += distanceY;
        return super.onScroll(event1, event2, distanceX, distanceY);
    }

    @Override
    public final boolean onUp(MotionEvent event) {
        tracking = false;
        if (!flung) {
            // Without a fling, the sheet collapses when the finger ended more than half the height
            // below its start. With a height of 400, a 250 px downward drag collapses it because
            // 250 > 200.
            setCollapsed(-scrollOffset > view.getHeight() / 2);
        }
        return super.onUp(event);
    }
}
