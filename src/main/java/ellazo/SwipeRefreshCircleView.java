/*
 * Image view drawn on an oval ShapeDrawable background, filled from SwipeRefreshLayout's progress
 * spinner background color attribute with a light fallback, and raised by an elevation of 4 dp.
 * Animation start and end callbacks are forwarded to an optional listener held in mListener. The
 * fill color can later change through setBackgroundColor, which keeps mBackgroundColor in step.
 */
package ellazo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.swiperefreshlayout.R;

import java.util.WeakHashMap;

public final class SwipeRefreshCircleView extends ImageView {

    public Animation.AnimationListener mListener;
    public int mBackgroundColor;

    public SwipeRefreshCircleView(Context context) {
        super(context);
        // The density converts 4 dp to pixels; at a density of 2.0, the elevation is 8 px.
        final float density = getContext().getResources().getDisplayMetrics().density;
        TypedArray a =
                getContext().obtainStyledAttributes(R.styleable.SwipeRefreshLayout);
        mBackgroundColor =
                a.getColor(
                        R.styleable.SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor,
                        0xFFFAFAFA);
        // The TypedArray is recycled once the color has been read, so it is not used after this
        // line.
        a.recycle();
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        WeakHashMap<View, ViewPropertyHolder> viewProperties = ViewCompatHelper.propertyHolders;
        ViewCompatHelper.ElevationImpl.setElevation(this, 4.0f * density);
        circle.getPaint().setColor(mBackgroundColor);
        ViewCompatHelper.BaseImpl.setBackground(this, circle);
    }

    @Override
    public final void onAnimationStart() {
        super.onAnimationStart();
        // The listener is optional; the superclass still receives the callback when it is null.
        if (mListener != null) {
            mListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public final void onAnimationEnd() {
        super.onAnimationEnd();
        if (mListener != null) {
            mListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public final void setBackgroundColor(int color) {
        // Only a ShapeDrawable background is recolored; with any other background, the call
        // changes nothing, including mBackgroundColor.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
            mBackgroundColor = color;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
