/*
 * Computes where and how large a piece of text is drawn as a view moves between two boxes,
 * expandedBounds and collapsedBounds. recalculate builds a StaticLayout at fraction 1 and at
 * fraction 0 through calculateLayout and derives top-left anchor points in each box from the
 * gravity settings. It then applies the current expansionFraction. setExpansion later reuses those
 * stored anchors and interpolates bounds, position, color, letter spacing and shadow onto the
 * shared textPaint, posting an invalidation on the owning view. Changing typefaces through their
 * setters does not rebuild the layout; recalculate has to run afterwards.
 */
package ellazo;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

public final class CollapsingTextHelper {
    /**
     * Values above 1 take effect only for left-to-right text; otherwise the layout is built with a
     * single line.
     */
    public int maxLines;
    public final Rect expandedBounds;
    public float expandedTop;
    public float expandedLeft;
    public float currentTop;
    public ColorStateList collapsedTextColor;
    public TimeInterpolator positionInterpolator;
    public TimeInterpolator textSizeInterpolator;
    public CharSequence text;
    public StaticLayout textLayout;
    public CharSequence layoutText;
    public final TextPaint textPaint;
    public ColorStateList expandedTextColor;
    public float expandedTextSize;

    public int collapsedGravity;
    public float collapsedTextSize;

    public int expandedGravity;
    public Typeface collapsedTypeface;
    public Typeface expandedTypeface;
    public Typeface expandedTypefaceConfig;
    public Typeface resolvedExpandedTypeface;
    public Typeface collapsedTypefaceConfig;
    public Typeface resolvedCollapsedTypeface;

    /**
     * Interpolations treat 0 as the collapsed state and 1 as the expanded state; setExpansion
     * keeps this value within 0..1.
     */
    public float expansionFraction;
    /**
     * Together with currentLetterSpacing and currentTypeface, this holds the settings last
     * committed by calculateLayout, which compares against them to decide whether the layout must
     * be rebuilt.
     */
    public float currentTextSize;
    /**
     * Forces the next calculateLayout with a positive width to rebuild even when nothing else
     * changed; calculateLayout clears it there.
     */
    public boolean needsRecalc;

    public float collapsedLeft;
    public float collapsedTop;
    public float currentLeft;
    public TextUtils.TruncateAt ellipsizeMode;
    public boolean useRtlText;
    public boolean isRtlText;

    /**
     * Ratio of the interpolated text size to collapsedTextSize from the last calculateLayout,
     * pinned to 1 at both ends; any other value switches textPaint to linear text.
     */
    public float scale;
    public int[] drawableState;
    public AnimatorState animationState;
    public float currentLetterSpacing;
    public float expandedLetterSpacing;
    public float collapsedLetterSpacing;
    public int shadowColor;
    public float shadowDyConfig;
    public float shadowDy;
    public float shadowDxConfig;
    public float shadowDx;
    public float shadowRadiusConfig;
    public float shadowRadius;
    public ColorStateList shadowColorConfig;
    public int hyphenationFrequency;
    public CharSequence ellipsizedText;
    public Typeface currentTypeface;
    public float lineSpacingExtra;
    public float lineSpacingMultiplier;
    /**
     * Cached bitmap that recalculate recycles and clears.
     */
    public Bitmap texture;

    public float expandedAlphaFraction;
    public float collapsedAlphaFraction;

    public final View view;
    public final RectF currentBounds;
    /**
     * Kept apart from textPaint so getExpandedTextHeight can set size, typeface and spacing
     * without disturbing the drawing paint.
     */
    public final TextPaint measurePaint;

    public float expandedTextWidth;

    public final Rect collapsedBounds;

    public CollapsingTextHelper(View view) {
        super();
        this.ellipsizeMode = TextUtils.TruncateAt.END;
        this.useRtlText = true;
        this.collapsedGravity = 16;
        this.expandedGravity = 16;
        this.collapsedTextSize = 15;
        this.expandedTextSize = 15;
        this.maxLines = 1;
        this.lineSpacingExtra = 0f;
        this.lineSpacingMultiplier = 1f;
        this.hyphenationFrequency = 1;
        this.view = view;
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        this.measurePaint = new TextPaint(this.textPaint);
        this.expandedBounds = new Rect();
        this.collapsedBounds = new Rect();
        this.currentBounds = new RectF();
        // Must run last because it forces recalculate, which reads textPaint and the bounds
        // created above; with text still null calculateLayout returns at once, and below API 31
        // the call does nothing.
        this.onConfigurationChanged(view.getContext().getResources().getConfiguration());
    }

    /**
     * Mixes each ARGB channel separately, weighting c1 by 1 - ratio and c2 by ratio, then rounds.
     * For example, ratio 0.25 with alpha 255 in c1 and 0 in c2 gives 191.25, stored as 191. Ratio
     * 0 returns c1 and ratio 1 returns c2.
     */
    public static int blendColors(float ratio, int c1, int c2) {
        float inv = 1f - ratio;
        float a = Color.alpha(c1) * inv + Color.alpha(c2) * ratio;
        float r = Color.red(c1) * inv + Color.red(c2) * ratio;
        float g = Color.green(c1) * inv + Color.green(c2) * ratio;
        float b = Color.blue(c1) * inv + Color.blue(c2) * ratio;
        return Color.argb(Math.round(a), Math.round(r), Math.round(g), Math.round(b));
    }

    /**
     * Eases ratio through the interpolator when one is given; a null interpolator keeps the raw
     * ratio. The eased value and both endpoints then go to FloatLerp.lerp.
     */
    public static float interpolate(float start, float end, float ratio, TimeInterpolator interpolator) {
        if (interpolator != null) {
            ratio = interpolator.getInterpolation(ratio);
        }

        return FloatLerp.lerp(end, start, ratio, start);
    }

    /**
     * With useRtlText, the text is checked by a BidiPolicy heuristic chosen according to the
     * view's layout direction; without it, the view direction alone decides.
     */
    public final boolean isRtl(CharSequence text) {
        boolean rtl = ViewCompatHelper.DirectionImpl.getLayoutDirection(this.view) == View.LAYOUT_DIRECTION_RTL;
        return this.useRtlText
                ? (rtl ? BidiPolicy.firstStrongRtl : BidiPolicy.firstStrongLtr).isRtl(text.length(), text)
                : rtl;
    }

    /**
     * Selects size, letter spacing, typeface and wrap width for one end state and rebuilds the
     * StaticLayout only when one of them changed or no layout text exists yet. textSize is really
     * an expansion fraction: values within 1e-5 of 1 use the expanded settings and the
     * expandedBounds width, and every other value uses the collapsed settings, so intermediate
     * fractions change only scale.
     */
    public final void calculateLayout(float textSize, boolean async) {
        // Without text there is nothing to lay out, and all cached layout state is left as it was.
        if (this.text == null) {
            return;
        }

        float width = (float) this.expandedBounds.width();
        float w = (float) this.collapsedBounds.width();
        float size;
        float letterSpacing;
        Typeface newTypeface;
        if (Math.abs(textSize - 1f) < 1e-5f) {
            size = this.expandedTextSize;
            letterSpacing = this.expandedLetterSpacing;
            this.scale = 1f;
            newTypeface = this.expandedTypeface;
        } else {
            size = this.collapsedTextSize;
            letterSpacing = this.collapsedLetterSpacing;
            newTypeface = this.collapsedTypeface;

            if (Math.abs(textSize - 0f) < 1e-5f) {
                this.scale = 1f;
            } else {
                // Scale is how far the collapsed-size layout must be enlarged to reach the
                // interpolated size; fraction 0 is pinned to 1 without interpolating.
                this.scale = interpolate(this.collapsedTextSize, this.expandedTextSize, textSize, this.textSizeInterpolator) / this.collapsedTextSize;
            }

            float textSizeRatio = this.expandedTextSize / this.collapsedTextSize;
            // Unless async is set, the collapsed wrap width is narrowed so the text still fits
            // expandedBounds once scaled by textSizeRatio. Example: expanded width 300, collapsed
            // width 200 and sizes 30 and 15 give a ratio of 2; since 200 × 2 = 400 exceeds 300,
            // width becomes min(150, 200) = 150.
            if (async || !(w * textSizeRatio > width)) {
                width = w;
            } else {
                width = Math.min(width / textSizeRatio, w);
            }
        }

        boolean recalculate;
        // A non-positive width skips change detection and leaves the committed size, spacing and
        // typeface untouched; a layout is then built only if no layout text exists yet.
        if (width > 0f) {
            boolean textSizeChanged = this.currentTextSize != size;
            boolean letterSpacingChanged = this.currentLetterSpacing != letterSpacing;
            boolean typefaceChanged = this.currentTypeface != newTypeface;
            // A width change counts only once a layout exists; before that, the layoutText null
            // check below triggers the build.
            boolean recalculateForWidth = this.textLayout != null && width != (float) this.textLayout.getWidth();

            recalculate = textSizeChanged || letterSpacingChanged || recalculateForWidth || typefaceChanged || this.needsRecalc;
            this.currentTextSize = size;
            this.currentLetterSpacing = letterSpacing;
            this.currentTypeface = newTypeface;
            this.needsRecalc = false;
            // Linear text is enabled whenever the layout will be drawn scaled.
            this.textPaint.setLinearText(this.scale != 1f);
        } else {
            recalculate = false;
        }

        if (this.layoutText == null || recalculate) {
            this.textPaint.setTextSize(this.currentTextSize);
            this.textPaint.setTypeface(this.currentTypeface);
            this.textPaint.setLetterSpacing(this.currentLetterSpacing);
            // Stored in isRtlText because recalculate resolves the gravity of both states with it.
            boolean rtl = this.isRtl(this.text);
            this.isRtlText = rtl;

            // Multi-line layout is only used for left-to-right text
            int lines = this.maxLines;
            if (!(lines > 1 && !rtl)) {
                lines = 1;
            }

            StaticLayout layout;
            try {
                Layout.Alignment alignment;
                if (lines == 1) {
                    alignment = Layout.Alignment.ALIGN_NORMAL;
                } else {
                    // Only reached for multi-line text, which is always left-to-right here. The
                    // horizontal bits of expandedGravity therefore map center to ALIGN_CENTER,
                    // right to ALIGN_OPPOSITE and anything else to ALIGN_NORMAL.
                    int horizontalGravity = Gravity.getAbsoluteGravity(this.expandedGravity, rtl ? 1 : 0) & 7;
                    if (horizontalGravity == 1) {
                        alignment = Layout.Alignment.ALIGN_CENTER;
                    } else if (horizontalGravity == 5) {
                        alignment = this.isRtlText ? Layout.Alignment.ALIGN_NORMAL : Layout.Alignment.ALIGN_OPPOSITE;
                    } else {
                        alignment = this.isRtlText ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
                    }
                }

                // The width is truncated to whole pixels, and font padding is turned off.
                TextLayoutBuilder builder = new TextLayoutBuilder(this.text, this.textPaint, (int) width);
                builder.ellipsize = this.ellipsizeMode;
                builder.isRtl = rtl;
                builder.alignment = alignment;
                builder.includePad = false;
                builder.maxLines = lines;
                builder.lineSpacingAdd = this.lineSpacingExtra;
                builder.lineSpacingMultiplier = this.lineSpacingMultiplier;
                builder.hyphenationFrequency = this.hyphenationFrequency;
                layout = builder.build();
            } catch (TextLayoutBuilder.TextLayoutException e) {
                // A failed build is logged and leaves layout null.
                Log.e("CollapsingTextHelper", e.getCause().getMessage(), e);
                layout = null;
            }

            // Fails fast when no layout could be built
            layout.getClass();
            this.textLayout = layout;
            // Keeps the layout's own text, which recalculate later ellipsizes and measures in
            // place of the raw text.
            this.layoutText = layout.getText();
        }
    }

    /**
     * Returns the expanded font's ascent as a positive height above the baseline; paint ascent is
     * negative, hence the sign flip.
     */
    public final float getExpandedTextHeight() {
        TextPaint paint = this.measurePaint;
        paint.setTextSize(this.expandedTextSize);
        paint.setTypeface(this.expandedTypeface);
        paint.setLetterSpacing(this.expandedLetterSpacing);
        return -paint.ascent();
    }

    /**
     * Resolves the list against drawableState when one is set, falling back to 0 for states with
     * no entry; without drawableState, the list's default color is used. A null list yields 0, a
     * fully transparent color.
     */
    public final int getSafeColor(ColorStateList c) {
        if (c == null) {
            return 0;
        } else {
            int color;
            if (this.drawableState != null) {
                color = c.getColorForState(this.drawableState, 0);
            } else {
                color = c.getDefaultColor();
            }

            return color;
        }
    }

    /**
     * Only on API 31 and above, this re-resolves the configured expanded and collapsed typefaces
     * for the new configuration. Where resolution returns null, the configured typeface is kept,
     * and then a full recalculate is forced. On older levels, the typefaces and layout are left
     * unchanged.
     */
    public final void onConfigurationChanged(Configuration configuration) {
        if (Build.VERSION.SDK_INT >= 31) {
            if (this.expandedTypefaceConfig != null) {
                this.resolvedExpandedTypeface = TypefaceResolver.resolve(configuration, this.expandedTypefaceConfig);
            }

            if (this.collapsedTypefaceConfig != null) {
                this.resolvedCollapsedTypeface = TypefaceResolver.resolve(configuration, this.collapsedTypefaceConfig);
            }

            Typeface expandedTypeface = this.resolvedExpandedTypeface;
            if (expandedTypeface == null) {
                expandedTypeface = this.expandedTypefaceConfig;
            }

            this.expandedTypeface = expandedTypeface;
            Typeface collapsedTypeface = this.resolvedCollapsedTypeface;
            if (collapsedTypeface == null) {
                collapsedTypeface = this.collapsedTypefaceConfig;
            }

            this.collapsedTypeface = collapsedTypeface;
            this.recalculate(true);
        }
    }

    /**
     * Rebuilds both end layouts and their anchor points, then reapplies expansionFraction. It is
     * skipped until the view has a positive width and height unless forceRecalculate is set. The
     * same flag reaches calculateLayout as async, which keeps the collapsed wrap width at the full
     * collapsedBounds width.
     */
    public final void recalculate(boolean forceRecalculate) {
        View view = this.view;
        if ((view.getHeight() > 0) && view.getWidth() > 0 || forceRecalculate) {
            // This is the expanded pass; the ellipsize and measure steps below use textPaint as it
            // stands after this call.
            this.calculateLayout(1f, forceRecalculate);
            CharSequence layoutText = this.layoutText;
            if (layoutText != null && this.textLayout != null) {
                // Clips the text to the layout width with ellipsizeMode, so expandedTextWidth
                // measures only what fits.
                this.ellipsizedText = TextUtils.ellipsize(
                        layoutText, this.textPaint, (float) this.textLayout.getWidth(), this.ellipsizeMode
                );
            }

            CharSequence ellipsized = this.ellipsizedText;
            if (ellipsized != null) {
                this.expandedTextWidth = this.textPaint.measureText(ellipsized, 0, ellipsized.length());
            } else {
                this.expandedTextWidth = 0.0F;
            }

            // Anchors inside expandedBounds are resolved from collapsedGravity in the text's
            // direction, then split into vertical and horizontal parts.
            int expandedAbsGravity = Gravity.getAbsoluteGravity(this.collapsedGravity, this.isRtlText ? 1 : 0);
            int expandedVertical = expandedAbsGravity & 112;
            Rect bounds = this.expandedBounds;
            if (expandedVertical != 48) {
                if (expandedVertical != 80) {
                    // Centered case: with bounds centerY 50, ascent -12 and descent 4, the half
                    // height is 8 and expandedTop is 42.
                    float halfTextHeight = (this.textPaint.descent() - this.textPaint.ascent()) / 2.0F;
                    this.expandedTop = (float) bounds.centerY() - halfTextHeight;
                } else {
                    // Bottom gravity: adding the negative ascent lifts the text top by the ascent
                    // above expandedBounds.bottom.
                    this.expandedTop = bounds.bottom + this.textPaint.ascent();
                }
            } else {
                this.expandedTop = bounds.top;
            }

            // This mask is Gravity.HORIZONTAL_GRAVITY_MASK; after getAbsoluteGravity, only center
            // (1) and right (5) are tested, and everything else aligns left.
            int expandedHorizontal = expandedAbsGravity & 8388615;
            if (expandedHorizontal != 1) {
                if (expandedHorizontal != 5) {
                    this.expandedLeft = bounds.left;
                } else {
                    this.expandedLeft = bounds.right - this.expandedTextWidth;
                }
            } else {
                this.expandedLeft = (float) bounds.centerX() - this.expandedTextWidth / 2.0F;
            }

            // This is the collapsed pass; its layout's height and width drive the collapsed
            // anchors below.
            this.calculateLayout(0f, forceRecalculate);
            // textLineCount holds the layout's total pixel height, or 0 when no layout exists.
            float textLineCount;
            if (this.textLayout != null) {
                textLineCount = this.textLayout.getHeight();
            } else {
                textLineCount = 0f;
            }

            float textWidth;
            // Multi-line text uses the full layout width, while single-line text uses its measured
            // width so gravity can center or right-align the glyphs themselves.
            if (this.textLayout != null && this.maxLines > 1) {
                textWidth = this.textLayout.getWidth();
            } else {
                CharSequence measured = this.layoutText;
                if (measured != null) {
                    textWidth = this.textPaint.measureText(measured, 0, measured.length());
                } else {
                    textWidth = 0f;
                }
            }

            if (this.textLayout != null) {
                this.textLayout.getLineCount();
            }

            // Anchors inside collapsedBounds are resolved from expandedGravity in the text's
            // direction.
            int collapsedAbsGravity = Gravity.getAbsoluteGravity(this.expandedGravity, this.isRtlText ? 1 : 0);
            int collapsedVertical = collapsedAbsGravity & 112;
            if (collapsedVertical != 48) {
                if (collapsedVertical != 80) {
                    // Centered case: centerY 40 with a 20 px layout gives collapsedTop 30.
                    this.collapsedTop = (float) this.collapsedBounds.centerY() - textLineCount / 2.0F;
                } else {
                    // Bottom gravity: the layout height is placed above collapsedBounds.bottom,
                    // then shifted down by the paint's descent.
                    this.collapsedTop = this.collapsedBounds.bottom - textLineCount + this.textPaint.descent();
                }
            } else {
                this.collapsedTop = this.collapsedBounds.top;
            }

            int collapsedHorizontal = collapsedAbsGravity & 8388615;
            if (collapsedHorizontal != 1) {
                if (collapsedHorizontal != 5) {
                    this.collapsedLeft = this.collapsedBounds.left;
                } else {
                    this.collapsedLeft = this.collapsedBounds.right - textWidth;
                }
            } else {
                this.collapsedLeft = (float) this.collapsedBounds.centerX() - textWidth / 2.0F;
            }

            // Any cached bitmap is recycled and cleared once the positions have been recomputed.
            Bitmap texture = this.texture;
            if (texture != null) {
                texture.recycle();
                this.texture = null;
            }

            // Reapplies the current fraction so the layout and textPaint match expansionFraction
            // again after the two end-state passes above.
            this.calculateAndInvalidate(this.expansionFraction);
            float fraction = this.expansionFraction;
            RectF current = this.currentBounds;
            // This repeats setExpansion's interpolation here because setExpansion returns early
            // when the fraction is unchanged.
            current.left = interpolate(this.collapsedBounds.left, this.expandedBounds.left, fraction, this.positionInterpolator);
            current.top = interpolate(this.collapsedTop, this.expandedTop, fraction, this.positionInterpolator);
            current.right = interpolate(this.collapsedBounds.right, this.expandedBounds.right, fraction, this.positionInterpolator);
            current.bottom = interpolate(this.collapsedBounds.bottom, this.expandedBounds.bottom, fraction, this.positionInterpolator);
            this.currentLeft = interpolate(this.collapsedLeft, this.expandedLeft, fraction, this.positionInterpolator);
            this.currentTop = interpolate(this.collapsedTop, this.expandedTop, fraction, this.positionInterpolator);
            this.calculateAndInvalidate(fraction);
            this.expandedAlphaFraction = 1.0F - interpolate(0f, 1f, 1.0F - fraction, InterpolatorHolder.fastOutSlowIn);
            ViewCompatHelper.InvalidateImpl.postInvalidateOnAnimation(view);
            this.collapsedAlphaFraction = interpolate(1f, 0f, fraction, InterpolatorHolder.fastOutSlowIn);
            ViewCompatHelper.InvalidateImpl.postInvalidateOnAnimation(view);
            // The lists are compared by reference, so two equal but distinct lists still go
            // through blending; fraction 0 gives the collapsed color and 1 the expanded color.
            if (this.expandedTextColor != this.collapsedTextColor) {
                this.textPaint.setColor(blendColors(fraction, this.getSafeColor(this.collapsedTextColor), this.getSafeColor(this.expandedTextColor)));
            } else {
                this.textPaint.setColor(this.getSafeColor(this.expandedTextColor));
            }

            if (this.expandedLetterSpacing != this.collapsedLetterSpacing) {
                this.textPaint.setLetterSpacing(interpolate(this.collapsedLetterSpacing, this.expandedLetterSpacing, fraction, InterpolatorHolder.fastOutSlowIn));
            } else {
                this.textPaint.setLetterSpacing(this.expandedLetterSpacing);
            }

            // The shadow is interpolated from zero radius and offsets and a transparent color
            // (getSafeColor(null) is 0) toward the configured values.
            this.shadowRadius = interpolate(0f, this.shadowRadiusConfig, fraction, null);
            this.shadowDx = interpolate(0f, this.shadowDxConfig, fraction, null);
            this.shadowDy = interpolate(0f, this.shadowDyConfig, fraction, null);
            this.shadowColor = blendColors(fraction, this.getSafeColor(null), this.getSafeColor(this.shadowColorConfig));
            this.textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor);
            ViewCompatHelper.InvalidateImpl.postInvalidateOnAnimation(view);
        }
    }

    /**
     * Assigns one list to both states. The update is skipped when both already hold this exact
     * list; otherwise recalculate runs unforced, so it does nothing until the view has a size.
     */
    public final void setTextColors(ColorStateList tc) {
        if ((this.expandedTextColor != tc) || (this.collapsedTextColor != tc)) {
            this.expandedTextColor = tc;
            this.collapsedTextColor = tc;
            this.recalculate(false);
        }
    }

    /**
     * Cancels any running animationState, even when the typeface is unchanged. Returns true only
     * when the configured typeface changed, and does not rebuild the layout, so the caller must
     * recalculate. The form resolved for the current configuration wins, with the configured
     * typeface as the fallback.
     */
    public final boolean setExpandedTypeface(Typeface typeface) {
        AnimatorState state = this.animationState;
        if (state != null) {
            state.cancelled = (true);
        }

        if (this.expandedTypefaceConfig != typeface) {
            this.expandedTypefaceConfig = typeface;
            Typeface resolved = TypefaceResolver.resolve(this.view.getContext().getResources().getConfiguration(), typeface);
            this.resolvedExpandedTypeface = resolved;
            if (resolved == null) {
                resolved = this.expandedTypefaceConfig;
            }

            this.expandedTypeface = resolved;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Works like setExpandedTypeface for the collapsed state but leaves animationState alone; it
     * returns whether anything changed.
     */
    public final boolean setCollapsedTypeface(Typeface typeface) {
        if (this.collapsedTypefaceConfig != typeface) {
            this.collapsedTypefaceConfig = typeface;
            Typeface resolved = TypefaceResolver.resolve(this.view.getContext().getResources().getConfiguration(), typeface);
            this.resolvedCollapsedTypeface = resolved;
            if (resolved == null) {
                resolved = this.collapsedTypefaceConfig;
            }

            this.collapsedTypeface = resolved;
            return true;
        } else {
            return false;
        }
    }

    /**
     * The fraction passes through MasterKeyProvider.clamp with bounds 0 and 1, and an unchanged
     * fraction returns immediately. Anchors are used as recalculate last stored them, so changes
     * to bounds or gravity need a recalculate first.
     */
    public final void setExpansion(float fraction) {
        fraction = MasterKeyProvider.clamp(fraction, 0f, 1f);
        if ((fraction != this.expansionFraction)) {
            this.expansionFraction = fraction;
            RectF current = this.currentBounds;
            Rect collapsed = this.collapsedBounds;
            float collapsedLeftBound = (float) collapsed.left;
            Rect expanded = this.expandedBounds;
            current.left = interpolate(collapsedLeftBound, (float) expanded.left, fraction, this.positionInterpolator);
            current.top = interpolate(this.collapsedTop, this.expandedTop, fraction, this.positionInterpolator);
            current.right = interpolate((float) collapsed.right, (float) expanded.right, fraction, this.positionInterpolator);
            current.bottom = interpolate((float) collapsed.bottom, (float) expanded.bottom, fraction, this.positionInterpolator);
            this.currentLeft = interpolate(this.collapsedLeft, this.expandedLeft, fraction, this.positionInterpolator);
            this.currentTop = interpolate(this.collapsedTop, this.expandedTop, fraction, this.positionInterpolator);
            // calculateLayout uses the collapsed settings for every fraction below 1, so
            // mid-animation only scale changes here.
            calculateAndInvalidate(fraction);
            float inverse = 1.0F - fraction;
            // Both alphas are eased with fastOutSlowIn, the expanded one from the inverted
            // fraction.
            this.expandedAlphaFraction = 1.0F - interpolate(0f, 1f, inverse, InterpolatorHolder.fastOutSlowIn);
            View view = this.view;
            ViewCompatHelper.InvalidateImpl.postInvalidateOnAnimation(view);
            this.collapsedAlphaFraction = interpolate(1f, 0f, fraction, InterpolatorHolder.fastOutSlowIn);
            ViewCompatHelper.InvalidateImpl.postInvalidateOnAnimation(view);
            ColorStateList expandedColor = this.expandedTextColor;
            TextPaint paint;
            if (this.expandedTextColor != this.collapsedTextColor) {
                paint = this.textPaint;
                paint.setColor(blendColors(fraction, this.getSafeColor(this.collapsedTextColor), this.getSafeColor(this.expandedTextColor)));
            } else {
                paint = this.textPaint;
                paint.setColor(this.getSafeColor(expandedColor));
            }

            if (this.expandedLetterSpacing != this.collapsedLetterSpacing) {
                this.textPaint.setLetterSpacing(
                        interpolate(this.collapsedLetterSpacing, this.expandedLetterSpacing, fraction, InterpolatorHolder.fastOutSlowIn)
                );
            } else {
                this.textPaint.setLetterSpacing(this.expandedLetterSpacing);
            }

            this.shadowRadius = interpolate(0f, this.shadowRadiusConfig, fraction, null);
            this.shadowDx = interpolate(0f, this.shadowDxConfig, fraction, null);
            this.shadowDy = interpolate(0f, this.shadowDyConfig, fraction, null);
            this.shadowColor = blendColors(fraction, this.getSafeColor(null), this.getSafeColor(this.shadowColorConfig));
            this.textPaint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor);
            ViewCompatHelper.InvalidateImpl.postInvalidateOnAnimation(view);
        }
    }

    /**
     * Runs a non-async layout pass for the fraction, then invalidates the view.
     */
    public final void calculateAndInvalidate(float fraction) {
        calculateLayout(fraction, false);
        ViewCompatHelper.InvalidateImpl.postInvalidateOnAnimation(this.view);
    }
}
