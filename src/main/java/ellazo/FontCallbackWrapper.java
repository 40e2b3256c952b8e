/*
 * Wraps a ResultHandler so that a delivered Typeface is first applied to a TextPaint through a
 * TypefaceApplier and then forwarded. Max-width updates pass straight through.
 */
package ellazo;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class FontCallbackWrapper extends ResultHandler {

    public final TypefaceApplier owner;
    public final Context context;
    public final TextPaint paint;
    public final ResultHandler delegate;

    public FontCallbackWrapper(TypefaceApplier typefaceApplier, Context context, TextPaint textPaint, ResultHandler resultHandler) {
        this.owner = typefaceApplier;
        this.context = context;
        this.paint = textPaint;
        this.delegate = resultHandler;
    }

    @Override
    public final void setMaxWidth(int maxWidth) {
        this.delegate.setMaxWidth(maxWidth);
    }

    @Override
    public final void applyTypeface(Typeface typeface, boolean z) {
        // The paint is already updated by the time the delegate receives the typeface.
        this.owner.applyToPaint(this.context, this.paint, typeface);
        this.delegate.applyTypeface(typeface, z);
    }
}
