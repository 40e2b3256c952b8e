/*
 * Shows an arrow drawable rotated by an orientation angle, which a bearing listener registered
 * with BearingProvider for a reference point keeps updating through setOrientation. Registration
 * is switched on and off by attaching, detaching, view visibility, window visibility and screen
 * state. It needs edit mode to be off, the view to be attached, ready to be true, a reference
 * point and no existing registration. onSizeChanged fits the drawable into a centred square.
 * onDraw draws only in edit mode or once ready is true.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;
import android.view.View;

import de.talnolor.common.R;
import de.talnolor.data.GeoPoint;
import de.talnolor.positioning.BearingProvider;
import de.talnolor.utils.GraphicUtils;

import ellazo.ArrowBearingListener;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

public class ArrowView extends View {

    public static final int NONE = 0;
    public final Drawable vectorDrawable;
    public final Rect bounds = new Rect();
    public final int intrinsicHeight;
    public int arrowDrawableRes;
    public float orientation = 0f;
    public Drawable arrowDrawable;
    /**
     * Volatile so that a write on one thread is seen by onDraw and by registration on the UI
     * thread.
     */
    public volatile boolean ready = false;
    public boolean registered;
    /**
     * Collapses several setOrientation calls made before the next draw into one invalidate.
     */
    public boolean redrawPending;
    public ArrowBearingListener bearingListener;
    public GeoPoint referencePoint;

    public ArrowView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Paint bitmapPaint = new Paint();

        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ArrowView, 0, 0);
        try {
            arrowDrawableRes = a.getResourceId(R.styleable.ArrowView_arrowDrawable, R.drawable.haf_arrow_radar);
        } finally {
            a.recycle();
        }

        vectorDrawable = ContextCompat.getDrawable(getContext(), arrowDrawableRes);
        intrinsicHeight = vectorDrawable.getIntrinsicHeight();
        bitmapPaint.setFilterBitmap(true);
    }

    /**
     * Set the reference point for the orientation values.
     */
    public void setReferencePoint(GeoPoint referencePoint) {
        // Unregistering first makes registerBearingListener build a new listener for the new
        // point. A null point leaves the view unregistered.
        this.referencePoint = referencePoint;

        unregisterBearingListener();
        registerBearingListener();
    }

    public final void registerBearingListener() {
        if (isInEditMode()) {
            return;
        }
        if (!ViewCompat.isAttachedToWindow(this)) {
            return;
        }

        // The registered check means a repeated trigger, for example attach followed by window
        // visibility, does not add a second listener.
        if (ready && !registered) {
            if (referencePoint != null) {
                bearingListener = new ArrowBearingListener(this);
                registered = BearingProvider.getInstance(getContext()).registerListener(bearingListener, referencePoint, -1L);
                if (!registered) {
                    // Hiding triggers onVisibilityChanged, whose unregister call returns at once
                    // because registered is still false.
                    setVisibility(View.GONE);
                }
            }
        }
    }

    public final void unregisterBearingListener() {
        // Guarded so the many lifecycle callbacks can call this freely when nothing is registered.
        if (!registered) {
            return;
        }
        BearingProvider.getInstance(getContext()).deregisterListener(bearingListener);
        bearingListener = null;
        registered = false;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        registerBearingListener();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        unregisterBearingListener();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Cleared before drawing so an orientation change that arrives during this draw schedules
        // another frame.
        redrawPending = false;

        super.onDraw(canvas);

        if (isInEditMode() || ready) {
			// Rotation is around the centre of the arrow bounds, not the view centre, so padding
			// offsets are kept.
			canvas.rotate(orientation, bounds.centerX(), bounds.centerY());
            if (arrowDrawable != null) {
                arrowDrawable.draw(canvas);
            }
        }
	}

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expectedWidth = getPaddingLeft() + getPaddingRight();
        int expectedHeight = getPaddingTop() + getPaddingBottom();

        if (vectorDrawable != null) {
            // The intrinsic height is used for both dimensions, so the content is square. It falls
            // back to 1px if the drawable reports no size. Example: 48px intrinsic height with 8px
            // padding on each side asks for 64x64.
            expectedWidth += intrinsicHeight > 0 ? intrinsicHeight : 1;
            expectedHeight += intrinsicHeight > 0 ? intrinsicHeight : 1;
        }

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int width;
        int height;

        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                width = Math.min(expectedWidth, widthSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                width = expectedWidth;
                break;
            case MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            default:
                width = expectedWidth;
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                height = Math.min(expectedHeight, heightSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                height = expectedHeight;
                break;
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            default:
                height = expectedHeight;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public final void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);

        switch (screenState) {
            case View.SCREEN_STATE_ON:
                registerBearingListener();
                break;
            case View.SCREEN_STATE_OFF:
                unregisterBearingListener();
                break;
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int width = w - getPaddingLeft() - getPaddingRight();
        int height = h - getPaddingTop() - getPaddingBottom();
        // The arrow is never scaled above its intrinsic size but shrinks to fit a smaller content
        // area.
        width = Math.min(width, intrinsicHeight);
        height = Math.min(height, intrinsicHeight);

        int centerW = w / 2;
        int centerH = h / 2;
        bounds.set(centerW - width / 2, centerH - height / 2, centerW + width / 2, centerH + height / 2);
        // Shifts the square by half the padding difference. Example: w=h=100, padding left 10 and
        // right 0, intrinsic 48 gives 26..74 centred on 50, then +5 gives 31..79.
        int offsetX = (getPaddingLeft() - getPaddingRight()) / 2;
        int offsetY = (getPaddingTop() - getPaddingBottom()) / 2;
        bounds.offset(offsetX, offsetY);
        vectorDrawable.setBounds(bounds);
        if (vectorDrawable instanceof VectorDrawable) {
            // A VectorDrawable is turned into a bitmap once per size change, so each frame draws a
            // bitmap instead of the vector paths.
            arrowDrawable = new BitmapDrawable(getResources(), GraphicUtils.toBitmap(vectorDrawable));
        }
        else {
            arrowDrawable = vectorDrawable;
        }
        arrowDrawable.setBounds(bounds);
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // The visibility passed here may belong to an ancestor, so hiding a parent also stops
        // bearing updates.
        switch (visibility) {
            case View.VISIBLE:
                registerBearingListener();
                break;
            case View.GONE:
            case View.INVISIBLE:
                unregisterBearingListener();
                break;
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        switch (visibility) {
            case View.VISIBLE:
                registerBearingListener();
                break;
            case View.GONE:
            case View.INVISIBLE:
                unregisterBearingListener();
                break;
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setAlpha(int alpha) {
        vectorDrawable.setAlpha(alpha);
        arrowDrawable.setAlpha(alpha);
    }

    public void setOrientation(float orientation) {
        // The remainder keeps the angle within (-360, 360) and keeps its sign: 370 becomes 10 and
        // -370 becomes -10.
        this.orientation = orientation % 360;
        if (!redrawPending) {
            redrawPending = true;
            // postInvalidate can be called from a non-UI thread, so bearing callbacks can arrive
            // on any thread.
            postInvalidate();
        }
    }
}
