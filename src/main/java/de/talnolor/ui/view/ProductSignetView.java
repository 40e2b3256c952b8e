/*
 * Turns a TextView into a product badge: onDraw does not call the TextView drawing, and a
 * SignetDrawable paints the text inside a colored signet instead, optionally with a line status
 * marker. The constructor copies the minimum size and bold attributes into a builder for that
 * renderer, and the setTextSize overrides keep the renderer's text size equal to the view's.
 * setProduct sets colors, background resource, text and line status from a Product. onMeasure
 * sizes the view from the signet width and height plus compound padding, and onDraw places the
 * signet in the measured area according to gravity.
 */
package de.talnolor.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.Product;
import de.talnolor.data.StyledProductIcon;
import de.talnolor.utils.ProductResourceProvider;

import androidx.core.content.ContextCompat;
import ellazo.ProductIconResolver;
import ellazo.SignetDrawable;

/**
 * A text view that draws its text inside a colored product signet.
 * The style of the signet can be taken from a product.
 */
@SuppressLint("AppCompatCustomView")
public class ProductSignetView extends TextView {
    /**
     * Chooses between the icon's long and short text in setProduct; defaults to the long text.
     */
    public boolean showLongName;

    /**
     * Stays null when the attribute is absent, so the builder's own bold setting is kept.
     */
    public Boolean signetBoldText;
    /**
     * Zero or less keeps the builder's default minimum width.
     */
    public float signetMinWidth;
    /**
     * Zero or less keeps the builder's default minimum height.
     */
    public float signetMinHeight;
    public SignetDrawable signetRenderer;

    /**
     * When set, onMeasure adds half its width and height, and onDraw draws it at the top right of
     * the text bounds.
     */
    public SignetDrawable.SignetLineStatus lineStatus;

    /**
     * Reused on every draw instead of allocating new bounds.
     */
    public RectF textBounds = new RectF();

    public ProductSignetView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ProductSignetView, 0, 0);
        try {
            showLongName = a.getBoolean(R.styleable.ProductSignetView_showLongProductName, true);
            signetMinHeight = a.getDimension(R.styleable.ProductSignetView_signetMinHeight, 0);
            signetMinWidth = a.getDimension(R.styleable.ProductSignetView_signetMinWidth, 0);

            // hasValue distinguishes "not set" from an explicit false.
            if (a.hasValue(R.styleable.ProductSignetView_signetBoldText))
                signetBoldText = a.getBoolean(R.styleable.ProductSignetView_signetBoldText, false);

        } finally {
            a.recycle();
        }

        SignetDrawable.SignetDrawableBuilder builder = new SignetDrawable.SignetDrawableBuilder(getContext());

        if (signetMinHeight > 0)
            builder.minHeight = signetMinHeight;

        if (signetBoldText != null)
            builder.boldText = signetBoldText;

        if (signetMinWidth > 0)
            builder.minWidth = signetMinWidth;

        signetRenderer = new SignetDrawable(getContext(), builder);
        // Initial sync with the view's text size in pixels.
        signetRenderer.setTextSize(getTextSize());
    }


    /**
     * Example: measured height 60 and signet height 40 leave 20, so with centered gravity the text
     * starts at the top padding plus 10.
     */
    public final int getTextTop() {
        int result = getCompoundPaddingTop();

        int free = getMeasuredHeight() - getSignetHeight();
        // When the view is no taller than the signet, the text starts right at the top padding.
        if (free <= 0)
            return result;

        switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                break;

            case Gravity.BOTTOM:
                result += free;
                break;

            case Gravity.CENTER_VERTICAL:
            default:
                result += free / 2;
                break;
        }

        return result;
    }


    /**
     * Renderer height plus top and bottom compound padding, truncated to int.
     */
    public final int getSignetHeight() {
        int result = (int) signetRenderer.getHeight();

        result += getCompoundPaddingTop();
        result += getCompoundPaddingBottom();

        return result;
    }


    public final int getSignetWidth() {
        CharSequence t = getText();
        int len = t != null ? t.length() : 0;

        // Measures the whole text; null text is measured as length 0.
        int result = (int) signetRenderer.measureWidth(0, len, t);

        result += getCompoundPaddingLeft();
        result += getCompoundPaddingRight();

        return result;
    }


    @Override
    public final int getBaseline() {
        // Adds the renderer's baseline to the signet's top so that baseline alignment in the
        // parent matches the drawn text.
        return getTextTop() + (int) signetRenderer.getBaseline();
    }


    @Override
    public final void onDraw(Canvas canvas) {
        textBounds.left = getCompoundPaddingLeft();
        // Example: measured width 100 and signet width 60 leave 40; centered, left becomes the
        // left padding plus 20.
        int free = getMeasuredWidth() - getSignetWidth();
        if (free > 0) {
            switch (getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    break;

                case Gravity.RIGHT:
                    textBounds.left += free;
                    break;

                case Gravity.CENTER_HORIZONTAL:
                default:
                    textBounds.left += free / 2;
                    break;
            }
        }

        textBounds.top = getTextTop();

        // Continuing the example, centered gravity pulls right in by 20 so the bounds span exactly
        // the signet.
        textBounds.right = getMeasuredWidth() - getCompoundPaddingRight();
        free = getMeasuredWidth() - getSignetWidth();
        if (free > 0) {
            switch (getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) {
                case Gravity.LEFT:
                    textBounds.right -= free;
                    break;

                case Gravity.RIGHT:
                    break;

                case Gravity.CENTER_HORIZONTAL:
                default:
                    textBounds.right -= free / 2;
                    break;
            }
        }

        textBounds.bottom = getMeasuredHeight() - getCompoundPaddingBottom();
        // Same free-space rule vertically, so top and bottom enclose only the signet's height.
        free = getMeasuredHeight() - getSignetHeight();
        if (free > 0) {
            switch (getGravity() & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    textBounds.bottom -= free;
                    break;

                case Gravity.BOTTOM:
                    break;

                case Gravity.CENTER_VERTICAL:
                default:
                    textBounds.bottom -= free / 2;
                    break;
            }
        }

        // The renderer draws into the computed bounds; getText may be empty.
        signetRenderer.drawText(canvas, getText(), textBounds);

        if (lineStatus != null) {
            // The marker is anchored at the signet's top right corner.
            signetRenderer.drawLineStatus(canvas, lineStatus, textBounds.right, textBounds.top);
        }

    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = getSignetWidth();
        int desiredHeight = getSignetHeight();

        if (lineStatus != null) {
            // Half the marker's size is added, the part that extends beyond the signet.
            desiredWidth += lineStatus.width / 2;
            desiredHeight += lineStatus.height / 2;
        }

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        // Padding is subtracted only for the AT_MOST clamps; EXACTLY uses the spec size unchanged.
        widthSize -= getPaddingLeft() + getPaddingRight();
        heightSize -= getPaddingTop() + getPaddingBottom();

        int minWidth = getSuggestedMinimumWidth();

        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                width = MeasureSpec.getSize(widthMeasureSpec);
                break;

            case MeasureSpec.AT_MOST:
                width = desiredWidth;
                // Example: desired 120 with 100 available after padding gives 100, then raised to
                // at least the suggested minimum width.
                width = Math.min(width, widthSize);
                width = Math.max(width, minWidth);
                break;

            case MeasureSpec.UNSPECIFIED:
            default:
                width = desiredWidth;
                width = Math.max(width, minWidth);
                break;

        }

        int minHeight = getSuggestedMinimumHeight();

        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                height = MeasureSpec.getSize(heightMeasureSpec);
                break;

            case MeasureSpec.AT_MOST:
                height = desiredHeight;
                height = Math.min(height, heightSize);
                break;

            case MeasureSpec.UNSPECIFIED:
            default:
                height = desiredHeight;
                height = Math.max(height, minHeight);
                break;

        }

        setMeasuredDimension(width, height);
    }


    @Override
    public final void onTextChanged(final CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // The signet width depends on the text, so any change needs a new measure and redraw.
        requestLayout();
        invalidate();
    }


    /**
     * Sets the product that is shown in this view.
     *
     * @param product the product, or null
     */
    public void setProduct(@Nullable Product product) {
        // A null product passes a null provider, which resets the colors to defaults.
        setProductResourceProvider(product != null ? new ProductResourceProvider(getContext(), product) : null);

        if (showLongName) {
            // A null product sets empty text, which setProductAndVisibility turns into GONE.
            setText(product != null ? product.getIcon().getLongText() : "");
        } else {
            setText(product != null ? product.getIcon().getShortText() : "");
        }

        // The marker appears only with the config key LINE_STATUS_FOR_STOPS on (default false) and
        // a hint style in the product's statistics.
        if (MainConfig.instance.getBoolean("LINE_STATUS_FOR_STOPS", false) && product != null && product.getStatistics() != null
                && product.getStatistics().getHimStyle() != null) {
            StyledProductIcon styledProductIcon = product.getStatistics().getHimStyle();
            // lineStatus is cleared below when the new product has none.
            lineStatus = new SignetDrawable.SignetLineStatus(getContext(), styledProductIcon.getBackgroundColor(), styledProductIcon.getForegroundColor());
        } else {
            lineStatus = null;
        }
    }

    public void setProductAndVisibility(@Nullable Product product) {
        setProduct(product);
        // Hidden whenever setProduct left no text, for example for a null product.
        setVisibility(TextUtils.isEmpty(getText()) ? GONE : VISIBLE);
    }


    /**
     * Set the product resource provider for this view. This is useful to
     * retrieve colors and resource name for the view to draw the signet.
     * Usually setProduct() will automatically do that for you, so use this method only if you want
     * to overwrite specific resources.
     *
     * @param provider the providing resources
     */
    public void setProductResourceProvider(@Nullable ProductResourceProvider provider) {
        // Background and border stay 0 when there is no provider.
        int backgroundColor = 0, foregroundColor = 0, borderColor = 0;

        if (provider != null) {
            backgroundColor = provider.getBackgroundColor();
        }

        // A provider foreground of 0 counts as unset and falls back to the default signet text
        // color.
        if (provider != null && provider.getForegroundColor() != 0) {
            foregroundColor = provider.getForegroundColor();
        } else {
            foregroundColor = ContextCompat.getColor(getContext(), R.color.haf_product_signet_text);
        }

        if (provider != null) {
            borderColor = provider.getBorderColor();
        }

        // Colors go to the builder the renderer was created from.
        signetRenderer.builder.setColors(backgroundColor, foregroundColor, borderColor);

        // The background resource is updated only for a non-null provider; a null provider keeps
        // the previous background.
        if (provider != null) {
            Context context = getContext();
            String backgroundResourceKey = provider.getBackgroundResourceKey();
            signetRenderer.builder.backgroundResourceKey = backgroundResourceKey;
            // The resolved background is set directly, then refresh applies the changes.
            signetRenderer.background = ProductIconResolver.resolve(context, backgroundResourceKey);
            signetRenderer.refresh();
        }
    }


    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // getTextSize returns pixels, so the renderer gets the converted size for any unit.
        signetRenderer.setTextSize(getTextSize());
    }


    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        // Both overloads pass the resulting pixel size.
        signetRenderer.setTextSize(getTextSize());
    }

}
