/*
 * Draws an emoji by switching the paint to the metadata list's typeface, drawing that emoji's
 * chars at the baseline, then restoring the paint's previous typeface.
 */
package ellazo;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Draws the emoji's glyph from the metadata list using the list's typeface.
 */
public final class EmojiSpan extends BaseEmojiSpan {

    public EmojiSpan(EmojiMetadata metadata) {
        super(metadata);
    }

    @Override
    public final void draw(Canvas canvas, @SuppressLint({"UnknownNullness"}) CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        androidx.emoji2.text.d.a().getClass();
        androidx.emoji2.text.h metadataList = this.metadata.metadataList;
        Typeface emojiTypeface = metadataList.d;
        // Saved so the caller's Paint ends with its own typeface again.
        Typeface originalTypeFace = paint.getTypeface();
        paint.setTypeface(emojiTypeface);

        // Each emoji occupies two chars, so index 3 draws the two chars starting at position 6.
        int index = this.metadata.index * 2;
        canvas.drawText(metadataList.b, index, 2, x, y, paint);

        paint.setTypeface(originalTypeFace);
    }
}
