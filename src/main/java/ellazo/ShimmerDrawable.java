/*
 * Drawable that paints an animated shimmer band. onBoundsChange records the size, rebuilds a
 * gradient shader from the shimmer settings and starts the animator. The animator's listener
 * invalidates the drawable on every frame, and draw rotates the shader by the tilt angle and
 * slides it by the animated fraction in the chosen direction. Both shimmer and animator are
 * assigned from outside, and nothing is drawn until shimmer and a shader exist.
 */
package ellazo;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class ShimmerDrawable extends Drawable {
    /**
     * May be null; draw then uses fraction 0 and startAnimation does nothing.
     */
    public ValueAnimator animator;
    public com.facebook.shimmer.a shimmer;
    public final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public final void onAnimationUpdate(ValueAnimator valueAnimator) {
            ShimmerDrawable shimmerDrawable = ShimmerDrawable.this;
            // Each animation frame requests a redraw, so draw runs again with the new animated
            // fraction.
            shimmerDrawable.getClass();
            shimmerDrawable.invalidateSelf();
        }
    };
    public final Paint paint = new Paint();
    public final Rect bounds = new Rect();
    public final Matrix matrix = new Matrix();

    public ShimmerDrawable() {
        this.paint.setAntiAlias(true);
    }

    public final void startAnimation() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null && !valueAnimator.isStarted()) {
            com.facebook.shimmer.a currentShimmer = this.shimmer;
            // Starts only when the animator is not already running, shimmer.o is true and a
            // callback is attached.
            if (currentShimmer != null && currentShimmer.o && getCallback() != null) {
                this.animator.start();
            }
        }
    }

    public final void updateShader() {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // With zero width or height the existing shader is left as it was.
        if (width != 0 && height != 0) {
            com.facebook.shimmer.a currentShimmer = this.shimmer;
            if (currentShimmer != null) {
                int i = currentShimmer.g;
                // A positive g is used as the width directly; otherwise width scales by i. For
                // example, g = 0, i = 0.5 and a width of 200 give 100.
                if (i <= 0) {
                    i = Math.round(currentShimmer.i * width);
                }
                com.facebook.shimmer.a shimmerForHeight = this.shimmer;
                int i2 = shimmerForHeight.h;
                if (i2 <= 0) {
                    i2 = Math.round(shimmerForHeight.j * height);
                }
                com.facebook.shimmer.a shimmerForShape = this.shimmer;
                int i3 = shimmerForShape.f;
                Shader shader;
                // f equal to 1 picks a radial gradient, and any other value picks a linear one.
                if (i3 != 1) {
                    int i4 = shimmerForShape.c;
                    // When c is 1 or 3, the gradient runs from (0,0) down to (0,i2); otherwise it
                    // runs across to (i,0).
                    boolean vertical = i4 == 1 || i4 == 3;
                    shader = new LinearGradient(0.0f, 0.0f, vertical ? 0 : i, vertical ? i2 : 0, this.shimmer.b, this.shimmer.a, Shader.TileMode.CLAMP);
                } else {
                    // Centered in the band with radius max(i, i2)/√2; a 100×100 band gives about
                    // 70.7. Colors are b then a, clamped beyond the edge.
                    shader = new RadialGradient(i / 2.0f, i2 / 2.0f, (float) (Math.max(i, i2) / Math.sqrt(2.0d)), shimmerForShape.b, this.shimmer.a, Shader.TileMode.CLAMP);
                }
                this.paint.setShader(shader);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.shimmer != null) {
            Paint paint = this.paint;
            if (paint.getShader() != null) {
                float tan = (float) Math.tan(Math.toRadians(this.shimmer.m));
                Rect rect = this.bounds;
                // Both travel distances are widened by tan of the tilt. At 20° on a 200×100 rect,
                // tan is about 0.364, giving translateHeight ≈ 172.8 and translateWidth ≈ 236.4.
                float translateHeight = (rect.width() * tan) + rect.height();
                float translateWidth = (tan * rect.height()) + rect.width();
                ValueAnimator valueAnimator = this.animator;
                float f = 0.0f;
                float animatedFraction = valueAnimator != null ? valueAnimator.getAnimatedFraction() : 0.0f;
                int i = this.shimmer.c;
                float f2 = 0.0f;
                // c picks the axis and the pair of end points handed to FloatLerp.lerp. With 1 it
                // is vertical from +height to -height, with 2 horizontal from -width to +width,
                // with 3 vertical from -height to +height, and any other value horizontal from
                // +width to -width.
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            f2 = FloatLerp.lerp(translateWidth, -translateWidth, animatedFraction, -translateWidth);
                        } else {
                            f = FloatLerp.lerp(-translateHeight, translateHeight, animatedFraction, translateHeight);
                        }
                    } else {
                        f2 = FloatLerp.lerp(-translateWidth, translateWidth, animatedFraction, translateWidth);
                    }
                } else {
                    f = FloatLerp.lerp(translateHeight, -translateHeight, animatedFraction, -translateHeight);
                }
                Matrix matrix = this.matrix;
                // Rotation is about the rect's center, and postTranslate applies after it, so the
                // offset moves along canvas axes rather than rotated ones.
                matrix.reset();
                matrix.setRotate(this.shimmer.m, rect.width() / 2.0f, rect.height() / 2.0f);
                matrix.postTranslate(f2, f);
                // Only the shader's local matrix moves; the rect drawn stays fixed, so the band
                // slides inside the bounds.
                paint.getShader().setLocalMatrix(matrix);
                canvas.drawRect(rect, paint);
            }
        }
    }

    @Override
    public final int getOpacity() {
        com.facebook.shimmer.a currentShimmer = this.shimmer;
        // Returns PixelFormat.OPAQUE (-1) when there is no shimmer or when both n and p are false,
        // and PixelFormat.TRANSLUCENT (-3) otherwise.
        return (currentShimmer == null || !(currentShimmer.n || currentShimmer.p)) ? -1 : -3;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        int width = rect.width();
        int height = rect.height();
        // Kept at the origin because draw paints in local coordinates with this rect.
        this.bounds.set(0, 0, width, height);
        // The shader is rebuilt for the new size before the animation may start.
        updateShader();
        startAnimation();
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
