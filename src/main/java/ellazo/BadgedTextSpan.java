/*
 * Replaces a range of text with text drawn by a SignetDrawable, sizing the line from that
 * drawable's baseline and height, and can draw a line-status badge at the top right corner.
 * getSize sets the renderer's text size from the paint, and draw uses the size set by the most
 * recent getSize call.
 */
package ellazo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public final class BadgedTextSpan extends ReplacementSpan {
	public final RectF bounds = new RectF();
	public final SignetDrawable.SignetLineStatus badge;
	public final SignetDrawable textRenderer;

	public BadgedTextSpan(Context context, SignetDrawable.SignetDrawableBuilder signetDrawableFactory, SignetDrawable.SignetLineStatus badge) {
		this.badge = badge;
		this.textRenderer = new SignetDrawable(context, signetDrawableFactory);
	}

	@Override
	public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetrics) {
		float textSize = paint.getTextSize();
		this.textRenderer.setTextSize(textSize);
		if (fontMetrics != null) {
			// The negated baseline becomes both ascent and top; bottom adds the renderer height,
			// e.g. baseline 12 and height 16 give ascent -12 and bottom 4.
			int fontHeight = Math.round(-this.textRenderer.getBaseline());
			fontMetrics.ascent = fontHeight;
			fontMetrics.top = fontHeight;
			fontMetrics.bottom = Math.round(this.textRenderer.getHeight() + fontHeight);
			fontMetrics.descent = fontMetrics.bottom;
		}
		return Math.round(this.textRenderer.measureWidth(start, end, text));
	}

	@Override
	public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		CharSequence drawText = text.subSequence(start, end);
		SignetDrawable signetDrawable = this.textRenderer;
		RectF bounds = this.bounds;
		// The reused rectangle spans the measured text width starting at x, and the line's full
		// height from top to bottom.
		bounds.set(x, top, this.textRenderer.measureWidth(start, end, text) + x, bottom);
		this.textRenderer.drawText(canvas, drawText, bounds);
		if (this.badge != null) {
			// The badge is anchored at the right and top edges of the drawn text.
			signetDrawable.drawLineStatus(canvas, this.badge, bounds.right, bounds.top);
		}
	}
}
