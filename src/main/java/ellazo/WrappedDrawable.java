/*
 * Wraps another Drawable and forwards drawing, sizing, padding, opacity, state, level, alpha,
 * filters, tint and hotspots to it. Mirroring, tint and hotspot calls go through DrawableHelper.
 * The wrapper registers itself as the delegate's callback, so the delegate's invalidate and
 * schedule requests are re-raised on the wrapper and reach the wrapper's own callback. Bounds and
 * level changes are pushed down to the delegate rather than kept locally. Every forwarding method
 * dereferences delegate, so it must be non-null before any of them run.
 */
package ellazo;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

public class WrappedDrawable extends Drawable implements Drawable.Callback {
    /**
     * Public and mutable; assigning it directly bypasses the callback switch done in the
     * constructor.
     */
    public Drawable delegate;

    public WrappedDrawable(Drawable drawable) {
        Drawable previous = this.delegate;
        if (previous != null) {
            previous.setCallback(null);
        }
        this.delegate = drawable;
        if (drawable != null) {
            // Becoming the delegate's callback is what routes its invalidations through
            // invalidateDrawable below.
            drawable.setCallback(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The delegate draws within the bounds copied to it by onBoundsChange.
        this.delegate.draw(canvas);
    }

    @Override
    public final int getChangingConfigurations() {
        return this.delegate.getChangingConfigurations();
    }

    @Override
    public final Drawable getCurrent() {
        return this.delegate.getCurrent();
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.delegate.getIntrinsicHeight();
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.delegate.getIntrinsicWidth();
    }

    @Override
    public final int getMinimumHeight() {
        return this.delegate.getMinimumHeight();
    }

    @Override
    public final int getMinimumWidth() {
        return this.delegate.getMinimumWidth();
    }

    @Override
    public final int getOpacity() {
        return this.delegate.getOpacity();
    }

    @Override
    public final boolean getPadding(Rect rect) {
        return this.delegate.getPadding(rect);
    }

    @Override
    public final int[] getState() {
        return this.delegate.getState();
    }

    @Override
    public final Region getTransparentRegion() {
        return this.delegate.getTransparentRegion();
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        // The argument is ignored; any invalidation from the delegate invalidates the whole
        // wrapper.
        invalidateSelf();
    }

    @Override
    public final boolean isAutoMirrored() {
        return DrawableHelper.AutoMirrored.isAutoMirrored(this.delegate);
    }

    @Override
    public final boolean isStateful() {
        return this.delegate.isStateful();
    }

    @Override
    public final void jumpToCurrentState() {
        this.delegate.jumpToCurrentState();
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        // Keeps the delegate's bounds equal to the wrapper's, since draw hands the canvas over
        // without translating it.
        this.delegate.setBounds(rect);
    }

    @Override
    public final boolean onLevelChange(int i) {
        // The delegate's answer tells the framework whether the level change needs a redraw.
        return this.delegate.setLevel(i);
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long j) {
        // Scheduling is reissued on the wrapper, so the wrapper's own callback runs the delegate's
        // timed frames.
        scheduleSelf(runnable, j);
    }

    @Override
    public final void setAlpha(int i) {
        this.delegate.setAlpha(i);
    }

    @Override
    public final void setAutoMirrored(boolean z) {
        DrawableHelper.AutoMirrored.setAutoMirrored(this.delegate, z);
    }

    @Override
    public final void setChangingConfigurations(int i) {
        this.delegate.setChangingConfigurations(i);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.delegate.setColorFilter(colorFilter);
    }

    @Override
    public final void setDither(boolean z) {
        this.delegate.setDither(z);
    }

    @Override
    public final void setFilterBitmap(boolean z) {
        this.delegate.setFilterBitmap(z);
    }

    @Override
    public void setHotspot(float f, float f2) {
        DrawableHelper.Tint.setHotspot(this.delegate, f, f2);
    }

    @Override
    public void setHotspotBounds(int i, int i2, int i3, int i4) {
        DrawableHelper.Tint.setHotspotBounds(this.delegate, i, i2, i3, i4);
    }

    @Override
    public boolean setState(int[] iArr) {
        // State is held only by the delegate: the wrapper's own state array is not updated, and
        // getState reads the delegate's.
        return this.delegate.setState(iArr);
    }

    @Override
    public final void setTint(int i) {
        DrawableHelper.Tint.setTint(this.delegate, i);
    }

    @Override
    public final void setTintList(ColorStateList colorStateList) {
        DrawableHelper.Tint.setTintList(this.delegate, colorStateList);
    }

    @Override
    public final void setTintMode(PorterDuff.Mode mode) {
        DrawableHelper.Tint.setTintMode(this.delegate, mode);
    }

    @Override
    public boolean setVisible(boolean z, boolean z2) {
        return super.setVisible(z, z2) || this.delegate.setVisible(z, z2);
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        // Mirrors scheduleDrawable by removing the runnable through the wrapper's callback.
        unscheduleSelf(runnable);
    }
}
