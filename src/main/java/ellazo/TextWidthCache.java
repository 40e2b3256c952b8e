/*
 * Caches the measured width of a text string drawn with a TextPaint and invalidates that width
 * when the font changes. On each invalidation it notifies a weakly held listener so the owner can
 * react.
 */
package ellazo;

import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextWidthCache {
    public final TextPaint paint = new TextPaint(1);
    /**
     * Font callbacks: a max-width change always invalidates the cache, while a typeface
     * invalidates it only when fontResolvedSynchronously is false.
     */
    public final ResultHandler typefaceCallback = new ResultHandler() {

        @Override
        public final void setMaxWidth(int maxWidth) {
            TextWidthCache.this.dirty = true;
            DrawableStateListener owner = TextWidthCache.this.callbackRef.get();
            if (owner != null) {
                owner.onFontChanged();
            }
        }

        @Override
        public final void applyTypeface(Typeface typeface, boolean fontResolvedSynchronously) {
            if (!fontResolvedSynchronously) {
                TextWidthCache.this.dirty = true;
                DrawableStateListener drawableStateListener = TextWidthCache.this.callbackRef.get();
                if (drawableStateListener != null) {
                    drawableStateListener.onFontChanged();
                }
            }
        }
    };
    public TextAppearanceSpec typefaceHolder = null;
    public float width = 0.0f;
    public boolean dirty = true;
    /**
     * Held weakly so the cache does not keep its listener alive; once the reference is cleared,
     * notifications are simply skipped.
     */
    public WeakReference<DrawableStateListener> callbackRef = new WeakReference<>(null);

    public TextWidthCache(DrawableStateListener drawableStateListener) {
        this.callbackRef = new WeakReference<>(drawableStateListener);
    }

    public final float measureText(String s) {
        // While not dirty, the stored width is returned whatever string is passed, so a caller
        // changing the text must mark the cache dirty first. A null string measures as 0.
        if (!this.dirty) {
            return this.width;
        }
        this.width = s == null ? 0.0f : this.paint.measureText(s, 0, s.length());
        this.dirty = false;
        return this.width;
    }

    public interface DrawableStateListener {
        void onFontChanged();

        int[] getState();

        boolean onStateChange(int[] state);
    }
}
