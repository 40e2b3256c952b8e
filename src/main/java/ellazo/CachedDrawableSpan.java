/*
 * Draws a drawable inline in text, centred vertically on the line, and reports its width to the
 * text layout. The drawable is fetched once and held only weakly, so draw and getSize both fetch
 * it again from the image span when it has been collected. The only constructor fixes spanSize at
 * -1, so the drawable's intrinsic size is used.
 */
package ellazo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public final class CachedDrawableSpan extends ImageSpan {
    public WeakReference<Drawable> weakDrawable;
    /**
     * Side length for both width and height when positive; zero or less means the drawable's
     * intrinsic size is used.
     */
    public final int spanSize;

    public CachedDrawableSpan(int resourceId, Context context) {
        super(context, resourceId);
        this.spanSize = -1;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        WeakReference<Drawable> weakReference = this.weakDrawable;
        Drawable drawable = weakReference != null ? weakReference.get() : null;
        if (drawable == null) {
            drawable = getDrawable();
            this.weakDrawable = new WeakReference<>(drawable);
        }
        canvas.save();
        int size = this.spanSize;
        int height = size > 0 ? size : drawable.getIntrinsicHeight();
        // Centres the drawable on the line's midpoint: for example, top 10, bottom 50 and height
        // 20 give centerY 30 and translateY 20.
        int centerY = ((bottom - top) / 2) + top;
        int translateY = centerY - (height / 2);
        if (size > 0) {
            drawable.setBounds(0, 0, size, size);
        } else {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        canvas.translate(x, translateY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        if (fontMetricsInt != null) {
            // Copying the paint's own metrics keeps the line height set by the text rather than by
            // the image.
            Paint.FontMetricsInt paintMetrics = paint.getFontMetricsInt();
            fontMetricsInt.ascent = paintMetrics.ascent;
            fontMetricsInt.descent = paintMetrics.descent;
            fontMetricsInt.top = paintMetrics.top;
            fontMetricsInt.bottom = paintMetrics.bottom;
        }
        int size = this.spanSize;
        if (size > 0) {
            return size;
        }
        WeakReference<Drawable> weakReference = this.weakDrawable;
        Drawable drawable = weakReference != null ? weakReference.get() : null;
        if (drawable == null) {
            drawable = getDrawable();
            this.weakDrawable = new WeakReference<>(drawable);
        }
        // The width is read from the drawable's current bounds, so it reflects whatever bounds
        // were last set on it, including those set by draw.
        return drawable.getBounds().right;
    }
}
