package ellazo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Draws a text inside a product signet: a rounded box in the product's colours (or the product's
 * background shape), with an optional line status marker at a corner.
 */
public class SignetDrawable {

    /**
     * Look of a signet: colours, background shape key, minimum size, margins and weight.
     */
    public static class SignetDrawableBuilder {
        public int backgroundColor;
        public int foregroundColor;
        public int borderColor;
        public String backgroundResourceKey;
        public float minWidth;
        public float minHeight;
        public boolean boldText = true;
        /** Draws the border and text only, over what lies beneath (no filled box). */
        public boolean transparent;
        public int marginTop;
        public int marginBottom;
        public int marginLeft;
        public int marginRight;
        public final float paddingHorizontal;
        public float paddingVertical;
        public final float cornerRadius;
        public final float borderWidth;

        public SignetDrawableBuilder(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            paddingHorizontal = 4 * density;
            paddingVertical = 1 * density;
            cornerRadius = 3 * density;
            borderWidth = 1 * density;
        }

        public void setColors(int backgroundColor, int foregroundColor, int borderColor) {
            this.backgroundColor = backgroundColor;
            this.foregroundColor = foregroundColor;
            this.borderColor = borderColor;
        }
    }

    /**
     * A line status marker (e.g. a disruption) drawn as a dot over a signet's corner.
     */
    public static class SignetLineStatus {
        public final int backgroundColor;
        public final int foregroundColor;
        public final int width;
        public final int height;

        public SignetLineStatus(Context context, int backgroundColor, int foregroundColor) {
            this.backgroundColor = backgroundColor;
            this.foregroundColor = foregroundColor;
            int size = Math.round(10 * context.getResources().getDisplayMetrics().density);
            this.width = size;
            this.height = size;
        }
    }

    public final SignetDrawableBuilder builder;
    /** Background shape; when set it is drawn instead of the coloured box. */
    public Drawable background;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public SignetDrawable(Context context, SignetDrawableBuilder builder) {
        this.builder = builder;
        this.background = ProductIconResolver.resolve(context, builder.backgroundResourceKey);
        fillPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        refresh();
    }

    /**
     * Takes over the builder's current colours and weight; call it after changing the builder.
     */
    public void refresh() {
        fillPaint.setColor(builder.backgroundColor);
        borderPaint.setColor(builder.borderColor);
        borderPaint.setStrokeWidth(builder.borderWidth);
        textPaint.setColor(builder.foregroundColor);
        textPaint.setTypeface(builder.boldText ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
    }

    private float boxHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return Math.max(builder.minHeight, fm.descent - fm.ascent + 2 * builder.paddingVertical);
    }

    /**
     * @return the height of the signet with its top and bottom margins
     */
    public float getHeight() {
        return boxHeight() + builder.marginTop + builder.marginBottom;
    }

    /**
     * @return the distance from the signet's top (margin included) to the text's baseline
     */
    public float getBaseline() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return builder.marginTop + (boxHeight() - (fm.descent - fm.ascent)) / 2 - fm.ascent;
    }

    /**
     * @return the width of the signet around text[start, end) with its side margins
     */
    public float measureWidth(int start, int end, CharSequence text) {
        float textWidth = text != null && end > start ? textPaint.measureText(text, start, end) : 0;
        float boxWidth = Math.max(builder.minWidth, textWidth + 2 * builder.paddingHorizontal);
        return boxWidth + builder.marginLeft + builder.marginRight;
    }

    /**
     * Draws the signet with the text centred in it, within the bounds less the margins.
     */
    public void drawText(Canvas canvas, CharSequence text, RectF bounds) {
        box.set(bounds.left + builder.marginLeft, bounds.top + builder.marginTop,
                bounds.right - builder.marginRight, bounds.bottom - builder.marginBottom);
        if (background != null) {
            background.setBounds(Math.round(box.left), Math.round(box.top), Math.round(box.right), Math.round(box.bottom));
            background.draw(canvas);
        } else {
            if (!builder.transparent) {
                canvas.drawRoundRect(box, builder.cornerRadius, builder.cornerRadius, fillPaint);
            }
            if (builder.borderColor != 0) {
                canvas.drawRoundRect(box, builder.cornerRadius, builder.cornerRadius, borderPaint);
            }
        }
        if (text != null && text.length() > 0) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baseline = box.centerY() - (fm.descent + fm.ascent) / 2;
            canvas.drawText(text, 0, text.length(), box.centerX(), baseline, textPaint);
        }
    }

    /**
     * Draws the status marker centred on the point (x, y), e.g. a signet's top-right corner.
     */
    public void drawLineStatus(Canvas canvas, SignetLineStatus status, float x, float y) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float radius = status.width / 2f;
        paint.setColor(status.backgroundColor);
        canvas.drawCircle(x, y, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(builder.borderWidth);
        paint.setColor(status.foregroundColor);
        canvas.drawCircle(x, y, radius, paint);
    }
}
