/*
 * Draws a connection's sections as a single horizontal bar graph, each with a product icon, a
 * ridden stretch and, where there is waiting time, a waiting stretch. reload builds a
 * SectionMetrics from the inherited connection. It turns each shown section into a BulletSection
 * when ROUTE_DIAGRAM_BAR_STYLE is set and into a BarSection otherwise, and folds hidden sections'
 * time into the previous shown section's waiting time. assignSectionPositions hands SectionMetrics
 * to BarGraphCalculator as its MetricsProvider and writes back each section's pixel width and
 * start offset, mirrored for right-to-left layouts, and onLayout repeats this when bounds change.
 * Sections share view-wide state such as minIconHeight, linePaint and textPaint, so every loadLine
 * runs before measuring and drawing.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.StyledProductIcon;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.BarGraphCalculator;
import de.talnolor.utils.BarGraphRatingParameters;
import de.talnolor.utils.BarGraphUtils;
import de.talnolor.utils.GraphicUtils;
import de.talnolor.utils.ProductResourceProvider;
import de.talnolor.utils.StyledLineResourceProvider;

import androidx.core.content.ContextCompat;
import ellazo.JourneyCardData;
import ellazo.Section;
import ellazo.SignetDrawable;

import java.util.Vector;

public class BarGraphProductsView extends ProductsView {
    /**
     * Shared by every section and recoloured before each segment it draws; the constructor sets
     * its stroke width only when ROUTE_DIAGRAM_BAR_STYLE is off, the mode whose BarSection draws
     * lines with it.
     */
    public final Paint linePaint = new Paint();
    /**
     * Created only when ROUTE_DIAGRAM_BAR_STYLE is on; BulletSection, the only section type built
     * in that mode, measures and draws its labels with it.
     */
    public Paint textPaint = null;

    public int iconHeight;
    public float barTextSize;
    public float bulletTextSize;
    public float strokeWidth = 0;
    /**
     * Each GraphSection.loadLine raises this to its icon's height, so after reload it holds the
     * tallest icon or the haf_prodicon_minheight dimension, whichever is larger. It is never
     * lowered, so it keeps the largest value seen across reloads and sets the row height shared by
     * all sections.
     */
    public int minIconHeight = 0;
    public int barStyleExtraHeight = 0;
    public int sectionMinWidth;
    public int signetMinWidth;
    public int signetMinHeight;
    public int signetMargin;
    public int signetPaddingHorizontal;
    public int signetPaddingVertical;
    public boolean bulletStyleWithSignets;
    public boolean bulletSignetsTransparent;
    public boolean routeDiagramBarStyle;
    public boolean rtl;
    /**
     * 1 draws every line in haf_perl_default, 2 uses each section's own line colour.
     */
    public int perlColorMode;
    public int walkDotRadius;
    public int walkDotSpacing;
    public int walkDottedMinSize;
    public int textColor;
    /**
     * Null until reload runs; onDraw, onLayout and onMeasure skip their section work while it is
     * null.
     */
    public SectionMetrics sectionMetrics;

    public BarGraphProductsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each attribute falls back to an app dimension or colour resource when unset, and the
        // finally block recycles the TypedArray even if a lookup throws.
        TypedArray barGraphProductsAttrs = getContext().getTheme()
                .obtainStyledAttributes(attrs, R.styleable.BarGraphProductsView, 0, 0);
        try {
            iconHeight = barGraphProductsAttrs.getDimensionPixelSize(R.styleable.BarGraphProductsView_iconHeight,
                    getResources().getDimensionPixelSize(R.dimen.haf_product_icon_maxheight));
            bulletTextSize = barGraphProductsAttrs.getDimensionPixelSize(
                    R.styleable.BarGraphProductsView_bulletStyleLabelTextSize,
                    getContext().getResources().getDimensionPixelSize(R.dimen.haf_t7));
            barTextSize = barGraphProductsAttrs.getDimensionPixelSize(
                    R.styleable.BarGraphProductsView_barStyleLabelTextSize,
                    getContext().getResources().getDimensionPixelSize(R.dimen.haf_t6));
            textColor = barGraphProductsAttrs.getColor(R.styleable.BarGraphProductsView_barStyleLabelTextColor,
                    ContextCompat.getColor(getContext(), R.color.haf_text_normal));
        } finally {
            barGraphProductsAttrs.recycle();
        }

        routeDiagramBarStyle = MainConfig.instance.getBoolean("ROUTE_DIAGRAM_BAR_STYLE", false);
        bulletStyleWithSignets = MainConfig.instance.getBoolean("OVERVIEW_BULLET_STYLE_WITH_SIGNETS", false);
        bulletSignetsTransparent = MainConfig.instance.getBoolean("OVERVIEW_BULLET_STYLE_SIGNETS_TRANSPARENT", false);
        minIconHeight = getResources().getDimensionPixelSize(R.dimen.haf_prodicon_minheight);
        sectionMinWidth = getResources().getDimensionPixelSize(R.dimen.haf_route_diagram_section_min_width);
        // Writes to the shared BarGraphRatingParameters instance, which BarGraphCalculator and
        // getDecorationWidth2 later read; every new view writes it again.
        BarGraphRatingParameters.getInstance().setDefaultMinimumVisibleBarWidth(
                getContext().getResources().getDimensionPixelSize(R.dimen.haf_hperl_min_bar_width));

        MainConfig mainConfig = MainConfig.instance;
        // Mode 2 results only when PERL_MODE_HORIZONTAL is exactly MULTICOLOR; SINGLECOLOR, any
        // other string or a missing value all give 1, because the first test is already covered by
        // the second.
        perlColorMode = "SINGLECOLOR".equals(mainConfig.getString("PERL_MODE_HORIZONTAL"))
                || !"MULTICOLOR".equals(mainConfig.getString("PERL_MODE_HORIZONTAL")) ? 1 : 2;

        int perlDotSize = getResources().getDimensionPixelSize(de.talnolor.common.R.dimen.haf_perl_walk_dot_size);
        // walkDotSpacing is centre to centre, one dot diameter plus the gap: 6 px dots 4 px apart
        // give radius 3 and spacing 10.
        walkDotRadius = perlDotSize / 2;
        walkDottedMinSize = getResources().getDimensionPixelSize(de.talnolor.common.R.dimen.haf_hperl_walk_dotted_min_size);
        int perlDotDistance = getResources().getDimensionPixelSize(de.talnolor.common.R.dimen.haf_perl_walk_dot_distance);
        walkDotSpacing = perlDotSize + perlDotDistance;

        rtl = AppUtils.isRtl(getContext());

        // Bar style needs extra row height and the label paint; the other style gives linePaint
        // its stroke width and, with signets enabled, the signet sizes that BarSection.loadLine
        // and setNextSection apply.
        if (routeDiagramBarStyle) {
            barStyleExtraHeight = getResources().getDimensionPixelSize(R.dimen.haf_route_diagram_bar_style_view_add_height);
            strokeWidth = getResources().getDimension(R.dimen.haf_route_diagram_bar_style_stroke_width);
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextSize(barTextSize);
            textPaint.setColor(textColor);
        } else {
            strokeWidth = getResources().getDimension(R.dimen.haf_route_diagram_bullet_style_stroke_width);
            linePaint.setStrokeWidth(strokeWidth);
            if (bulletStyleWithSignets) {
                signetMinWidth = getResources().getDimensionPixelSize(
                        R.dimen.haf_route_diagram_bullet_style_signet_minwidth);
                signetMinHeight = getResources().getDimensionPixelSize(
                        R.dimen.haf_route_diagram_bullet_style_signet_minheight);
                signetMargin = getResources().getDimensionPixelSize(
                        R.dimen.haf_route_diagram_bullet_style_signet_margin);
                signetPaddingHorizontal = getResources().getDimensionPixelSize(
                        R.dimen.haf_route_diagram_bullet_style_signet_padding_horizontal);
                signetPaddingVertical = getResources().getDimensionPixelSize(
                        R.dimen.haf_route_diagram_bullet_style_signet_padding_vertical);
            }
        }
    }


    @Override
    public final int getItemCount() {
        return minIconHeight;
    }

    @Override
    public final void reload() {
        // Rebuilds all sections from the current connection and then positions them; before layout
        // getTotalWidth is 0, so positioning waits for onLayout.
        sectionMetrics = new SectionMetrics();
        sectionMetrics.assignSectionPositions();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isInEditMode()) {
            return;
        }

        if (sectionMetrics != null) {
            int sectionCount = sectionMetrics.getSectionCount();
            for (int i = 0; i < sectionCount; i++) {
                sectionMetrics.sections.get(i).draw(canvas);
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Widths and offsets depend on the view's width and padding, so they are recomputed only
        // when bounds actually change.
        if (changed) {
            if (sectionMetrics != null) {
                sectionMetrics.assignSectionPositions();
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only the first section's height is used; the width chosen by super.onMeasure is kept,
        // and the height is padding plus that section height, or padding alone when there are no
        // sections yet.
        int iconHeightCalcfromBarWidth = 0;
        if (sectionMetrics != null) {
            if (sectionMetrics.sections.size() != 0) {
                iconHeightCalcfromBarWidth = sectionMetrics.sections.get(0).getSectionHeight();
            }
        }
        int mesaursedWidth = getMeasuredWidth();
        int measuredHeight = getPaddingTop() + getPaddingBottom() + iconHeightCalcfromBarWidth;
        setMeasuredDimension(mesaursedWidth, measuredHeight);
    }

    /**
     * Per-section drawing state: durations come in from SectionMetrics, width and offset from
     * assignSectionPositions, and resources from loadLine. offset is the leading edge, the left x
     * in left-to-right layouts and the right x in right-to-left ones.
     */
    public abstract class GraphSection {
        public int duration;
        public int transferDuration;
        public int offset; // Icon start position on canvas
        public int width;
        public int iconWidth;
        public String label;
        public String signetLabel;
        public boolean dotted;
        public int lineColor;
        public int textColor;
        public int borderColor;
        public int backgroundColor;
        public int shapeMinWidth;
        public int shapeMinHeight;
        /**
         * Set when a later shown section is added; it stays null for the last section, which lets
         * draw treat that one differently.
         */
        public GraphSection nextSection = null;
        public Bitmap icon;
        public Drawable shapeDrawable;

        @Override
        public final String toString() {
            return label + ", dur. " + duration + "/" + transferDuration + ", width " + width;
        }

        public abstract void draw(Canvas canvas);

        /**
         * Minimum pixels the section needs for its icon and line decorations, reported to
         * BarGraphCalculator through SectionMetrics.
         */
        public abstract int getDecorationWidth2();

        /**
         * Pixels the section's label needs; 0 when there is no label to show.
         */
        public abstract int getLabeledWidth2();

        public abstract int getSectionHeight();

        public void loadLine(Section section) {
            // Start-icon resources supply the icon and the signet colours; end-icon resources
            // supply the shape drawn where the ridden line ends, tinted with the line colour.
            StyledLineResourceProvider lineResources = StyledLineResourceProvider.forOverview(getContext(), section);
            ProductResourceProvider startResProvider = lineResources.getStartIconResources();
            ProductResourceProvider endResProvider = lineResources.getEndIconResources();
            icon = startResProvider.getBitmap(iconHeight);
            shapeDrawable = endResProvider.getShapeDrawable(lineResources.getLineBackgroundColor());
            if (icon != null) {
                iconWidth = icon.getWidth();
                // Raises the view-wide row height rather than a per-section value, so all sections
                // share the tallest icon.
                minIconHeight = Math.max(icon.getHeight(), minIconHeight);
            }
            if (shapeDrawable != null) {
                shapeMinWidth = shapeDrawable.getMinimumWidth();
                shapeMinHeight = shapeDrawable.getMinimumHeight();
            }
            StyledProductIcon styledProductIcon = section.getIcon();
            // A label is set only for JourneyCardData sections unless
            // OVERVIEW_BULLET_STYLE_SIGNETS_FOR_IV is on; otherwise label stays null and nothing
            // is measured or drawn for it.
            if (styledProductIcon != null
                    && (section instanceof JourneyCardData || MainConfig.instance.getBoolean("OVERVIEW_BULLET_STYLE_SIGNETS_FOR_IV", false))) {
                label = styledProductIcon.getShortText();
            }
            dotted = lineResources.getLineStyle() == TalnolorDataTypes.LineStyle.DOTTED;
            lineColor = lineResources.getLineBackgroundColor();
            // Text colour precedence: the transparent-signet colour when that flag is set, else
            // the start provider's foreground colour unless it is 0, else haf_product_signet_text.
            if (bulletSignetsTransparent) {
                textColor = ContextCompat.getColor(getContext(), R.color.haf_transparent_product_signet_text);
            } else if (startResProvider.getForegroundColor() != 0) {
                textColor = startResProvider.getForegroundColor();
            } else {
                textColor = ContextCompat.getColor(getContext(), R.color.haf_product_signet_text);
            }
            borderColor = startResProvider.getBorderColor();
            backgroundColor = startResProvider.getBackgroundColor();
            if (styledProductIcon != null) {
                signetLabel = styledProductIcon.getBackgroundResource();
            }
        }

        /**
         * SectionMetrics calls this on the previous shown section once its successor has been
         * loaded.
         */
        public void setNextSection(GraphSection nextSection) {
            this.nextSection = nextSection;
        }
    }

    /**
     * Used when ROUTE_DIAGRAM_BAR_STYLE is off: a line from the icon to an end shape, with an
     * optional signet label below the line row.
     */
    public final class BarSection extends GraphSection {

        /**
         * Created in loadLine, and getSectionHeight, getLabeledWidth2, setNextSection and draw all
         * use it, so loadLine must run first.
         */
        public SignetDrawable textLayout;
        public final RectF textBounds = new RectF();

        @Override
        public final void draw(Canvas canvas) {
            int lineEndX;
            int shapeDrawableXPos;
            int shapeDrawableYPos;

            // The line row is as tall as the larger of the shared icon height and the stroke, and
            // the line runs through its vertical middle.
            int lineHeight = (int) Math.max(minIconHeight, strokeWidth);
            int lineYPos = getPaddingTop() + lineHeight / 2;
            int addIconPadding = getResources().getDimensionPixelSize(
                    R.dimen.haf_route_diagram_bar_style_icon_padding);
            // The line starts inside the icon by at most the icon padding. When a next section
            // exists it also reaches into that section's icon by the same limit, so consecutive
            // lines meet under the icons.
            int startOffset = Math.min(addIconPadding, iconWidth);
            int lineLengthAddLabel = width;
            if (nextSection != null) {
                lineLengthAddLabel = lineLengthAddLabel + Math.min(addIconPadding, nextSection.iconWidth);
            }
            // Clamping before the subtraction keeps the usable length from going negative when
            // width is smaller than startOffset.
            if (lineLengthAddLabel < startOffset) {
                lineLengthAddLabel = startOffset;
            }
            lineLengthAddLabel = lineLengthAddLabel - startOffset;
            // Splits the usable length between riding and waiting in proportion to the durations.
            // Example: padding 8, icon 20, width 200 and next icon 20 give 208-8=200. Duration 30
            // and transfer 10 give 200*30/40=150 for the ridden part, shifted by 8 to 158 and then
            // by half a 10 px end shape to 153.
            if (transferDuration == 0) {
                lineEndX = lineLengthAddLabel;
            } else {
                lineEndX = lineLengthAddLabel * duration / (duration + transferDuration);
            }
            // The ridden part is floored at the decoration width so icon and shape stay visible,
            // but never beyond the usable length.
            if (lineEndX < getDecorationWidth2()) {
                lineEndX = Math.min(getDecorationWidth2(), lineLengthAddLabel);
            }
            lineEndX = lineEndX + startOffset;

            // Pulling the end back by half the shape width lets the shape drawn later sit centred
            // on the line's end.
            lineEndX = lineEndX - (shapeMinWidth / 2);

            if (perlColorMode == 1) {
                linePaint.setColor(ContextCompat.getColor(getContext(), R.color.haf_perl_default));
            } else {
                linePaint.setColor(lineColor);
            }

            int startX;
            int endX;
            int loadingEndX;
            int modifier;
            // modifier mirrors every x distance in right-to-left layouts, where offset is the
            // right edge and positions grow leftwards.
            if (rtl) {
                modifier = -1;
            } else {
                modifier = 1;
            }
            startX = offset + startOffset * modifier;
            endX = offset + lineEndX * modifier;
            // The waiting stretch stops at startOffset plus the full usable length from offset,
            // inside the next icon; in the example above that is offset+208.
            loadingEndX = offset + (lineLengthAddLabel + startOffset) * modifier;

            // A dotted line is drawn only when the span is at least walkDottedMinSize plus the
            // icon width, and shorter dotted sections get a solid line. Dots start one radius
            // inside startX and step by walkDotSpacing until they pass the span, with modifier
            // making the test work in both directions.
            if (dotted && Math.abs(endX - startX) >= walkDottedMinSize + iconWidth) {
                float xPos = startX + walkDotRadius * modifier;
                while ((xPos - startX) * modifier < Math.abs(endX - startX)) {
                    canvas.drawCircle(xPos, lineYPos, walkDotRadius, linePaint);
                    xPos += walkDotSpacing * modifier;
                }
            } else {
                canvas.drawLine(startX, lineYPos, endX, lineYPos, linePaint);
            }

            // The waiting stretch starts where the ridden line ends and uses haf_bargraph_waiting
            // in both colour modes.
            if (transferDuration > 0) {
                linePaint.setColor(ContextCompat.getColor(getContext(), R.color.haf_bargraph_waiting));
                canvas.drawLine(endX, lineYPos, loadingEndX, lineYPos, linePaint);
            }

            // The icon is drawn over the line start, centred on the line by its own height; in
            // right-to-left layouts it extends left of offset.
            if (icon != null) {
                if (rtl) {
                    canvas.drawBitmap(icon, offset - iconWidth, lineYPos - (float) icon.getHeight() / 2, null);
                } else {
                    canvas.drawBitmap(icon, offset, lineYPos - (float) icon.getHeight() / 2, null);
                }
            }


            if (shapeDrawable != null) {
                shapeDrawableYPos = lineYPos - (shapeMinHeight / 2);
                // Centres the shape on endX. Java's % keeps the sign, so for an odd width such as
                // 11 the left edge is endX-6 left to right and endX-4 right to left.
                shapeDrawableXPos = endX - (((rtl ? -1 : 1) * shapeMinWidth % 2) + (shapeMinWidth / 2));
                shapeDrawable.setBounds(shapeDrawableXPos, shapeDrawableYPos, shapeDrawableXPos + shapeMinWidth, shapeDrawableYPos + shapeMinHeight);
                shapeDrawable.draw(canvas);
            }

            if (bulletStyleWithSignets && label != null && !"".equals(label)) {
                // A label wider than the section is hidden unless this is the last section, which
                // may overflow into free space; a label that would cross the content padding edge
                // is skipped as well.
                if (getLabeledWidth2() > width && nextSection != null) {
                    return;
                }

                float w = textLayout.measureWidth(0, label.length(), label);
                float h = textLayout.getHeight();
                if (rtl) {
                    textBounds.right = offset;
                    textBounds.left = textBounds.right - w;
                    if (textBounds.left < getPaddingLeft()) {
                        return;
                    }
                } else {
                    textBounds.left = offset;
                    textBounds.right = textBounds.left + w;
                    if (textBounds.right > getWidth() - getPaddingRight()) {
                        return;
                    }
                }
                // The signet goes directly under the line row, matching the height added in
                // getSectionHeight.
                textBounds.top = getPaddingTop() + (int) Math.max(minIconHeight, strokeWidth);
                textBounds.bottom = textBounds.top + h;
                textLayout.drawText(canvas, label, textBounds);

            }
        }

        @Override
        public final int getLabeledWidth2() {
            if (bulletStyleWithSignets && label != null && label.length() != 0) {
                return (int) textLayout.measureWidth(0, label.length(), label);
            }
            return 0;
        }

        @Override
        public final int getDecorationWidth2() {
            // Icon, minimum visible bar and end shape together, e.g. 20+10+10=40 px; draw uses the
            // same sum as the floor for the ridden line.
            return iconWidth + (int) BarGraphRatingParameters.getInstance().getMinimumVisibleBarWidth() + shapeMinWidth;
        }

        @Override
        public final int getSectionHeight() {
            // Line row height plus the signet height when signets are shown.
            int sectionHeight = (int) Math.max(minIconHeight, strokeWidth);
            if (bulletStyleWithSignets) {
                sectionHeight = (int) (textLayout.getHeight() + sectionHeight);
            }
            return sectionHeight;
        }

        @Override
        public final void loadLine(Section section) {
            super.loadLine(section);
            // Builds the signet from the colours resolved by super.loadLine; horizontal margins
            // start at 0 and are replaced in setNextSection once a following section is known.
            SignetDrawable.SignetDrawableBuilder signetStyle = new SignetDrawable.SignetDrawableBuilder(getContext());
            signetStyle.setColors(backgroundColor, textColor, borderColor);
            signetStyle.backgroundResourceKey = signetLabel;
            signetStyle.minWidth = signetMinWidth;
            signetStyle.minHeight = signetMinHeight;
            signetStyle.transparent = bulletSignetsTransparent;
            textLayout = new SignetDrawable(getContext(), signetStyle);
            SignetDrawable.SignetDrawableBuilder layoutStyle = textLayout.builder;
            layoutStyle.paddingVertical = signetPaddingVertical;
            layoutStyle.marginTop = layoutStyle.marginBottom = signetMargin;
            layoutStyle.marginLeft = layoutStyle.marginRight = 0;
            textLayout.setTextSize(bulletTextSize);
        }

        @Override
        public final void setNextSection(GraphSection nextSection) {
            super.setNextSection(nextSection);

            // Adds signetPaddingHorizontal as a trailing margin, on the right left to right and on
            // the left right to left. Only sections that have a successor get this margin.
            int paddingLeft = 0;
            int paddingRight = 0;
            if (rtl) {
                paddingLeft = signetPaddingHorizontal;
            } else {
                paddingRight = signetPaddingHorizontal;
            }
            SignetDrawable.SignetDrawableBuilder layoutStyle = textLayout.builder;
            layoutStyle.paddingVertical = signetPaddingVertical;
            layoutStyle.marginTop = layoutStyle.marginBottom = signetMargin;
            layoutStyle.marginRight = paddingRight;
            layoutStyle.marginLeft = paddingLeft;
        }

    }

    /**
     * Used when ROUTE_DIAGRAM_BAR_STYLE is on: a filled block per section with a stroke along its
     * top, the icon at the leading edge and the label as text beside it.
     */
    public final class BulletSection extends GraphSection {
        public final Rect labelBounds = new Rect();
        public int labelWidth;

        @Override
        public final void draw(Canvas canvas) {
            int sectionRatingValue;
            // The line's y is the top padding, plus half of the icon height and extra height, plus
            // the stroke width; drawSegment derives the block's bottom from it.
            int lineY = (int) (getPaddingTop() + (minIconHeight + barStyleExtraHeight) / 2 + strokeWidth);

            // Ridden share of the width in proportion to the durations: width 200 with 30 riding
            // and 10 waiting gives 150 px ridden and a 50 px waiting block up to offset+width.
            if (transferDuration == 0) {
                sectionRatingValue = width;
            } else {
                sectionRatingValue = width * duration / (duration + transferDuration);
            }

            int startX;
            int endX;
            int loadingStartX;
            int loadingEndX;
            if (rtl) {
                // Right to left, the ridden block ends at offset and extends left, and the waiting
                // block fills from offset-width up to its start.
                startX = offset - sectionRatingValue;
                endX = offset;

                drawSegment(canvas, linePaint, startX, endX, lineColor, lineY);

                //the loading line from the end of this section to the start of the next section
                if (transferDuration != 0) {
                    loadingStartX = offset - width;
                    loadingEndX = startX;
                    drawSegment(canvas, linePaint, loadingStartX, loadingEndX, ContextCompat.getColor(getContext(), R.color.haf_bargraph_waiting), lineY);
                }
            } else {
                startX = offset;
                endX = offset + sectionRatingValue;

                drawSegment(canvas, linePaint, startX, endX, lineColor, lineY);

                //the loading line from the end of this section to the start of the next section
                if (transferDuration != 0) {
                    loadingStartX = offset + width;
                    loadingEndX = endX;
                    drawSegment(canvas, linePaint, loadingEndX, loadingStartX, ContextCompat.getColor(getContext(), R.color.haf_bargraph_waiting), lineY);
                }
            }


            // The icon is centred on the shared icon height rather than its own, so a shorter icon
            // sits in the upper part of that band.
            if (icon != null) {
                if (rtl) {
                    canvas.drawBitmap(icon, offset - iconWidth, lineY - (float) minIconHeight / 2, null);
                } else {
                    canvas.drawBitmap(icon, offset, lineY - (float) minIconHeight / 2, null);
                }
            }

            if (label != null) {
                int labelYPos = lineY;
                // The local labelWidth comes from the glyph bounds, not from the field measured in
                // loadLine. The text is drawn only when it fits in the width left after the icon,
                // with its baseline half the text height below lineY.
                textPaint.getTextBounds(label, 0, label.length(), labelBounds);
                int labelWidth = labelBounds.width();
                int labelHeight = labelBounds.height();

                if (this.width - iconWidth > labelWidth) {
                    if (rtl) {
                        int labelXPos = offset - iconWidth - labelWidth;
                        canvas.drawText(label, labelXPos, labelYPos + labelHeight / 2.0f, textPaint);
                    } else {
                        int labelXPos = startX + iconWidth;
                        canvas.drawText(label, labelXPos, labelYPos + labelHeight / 2.0f, textPaint);
                    }
                }
            }


        }

        @Override
        public final int getLabeledWidth2() {
            int retval = iconWidth;
            // Icon alone, or icon plus padding plus the measured label width, e.g. 20+8+40=68.
            if (labelWidth > 0) {
                retval += signetPaddingHorizontal + labelWidth;
            }
            return retval;
        }

        @Override
        public final int getDecorationWidth2() {
            return iconWidth;
        }

        @Override
        public final int getSectionHeight() {
            return (int) (minIconHeight + strokeWidth + barStyleExtraHeight);
        }

        @Override
        public final void loadLine(Section section) {
            super.loadLine(section);
            if (label != null && label.length() > 0) {
                // Measured at load time so getLabeledWidth2 can report it to the calculator before
                // anything is drawn.
                labelWidth = (int) textPaint.measureText(label);
            }
        }

        /**
         * Fills from 2 px below the top padding down to 2*y-2 in a lighter shade, then overdraws a
         * strokeWidth-tall strip at the top in the full colour; perlColorMode 1 ignores color and
         * uses haf_perl_default for both.
         */
        public final void drawSegment(Canvas canvas, Paint drawPaint, int startX, int endX, int color, int y) {
            if (perlColorMode == 1) {
                drawPaint.setColor(GraphicUtils.makeColorLighter(ContextCompat.getColor(getContext(), R.color.haf_perl_default)));
            } else {
                drawPaint.setColor(GraphicUtils.makeColorLighter(color));
            }
            canvas.drawRect(startX, getPaddingTop() + 2, endX, 2 * y - 2, drawPaint);

            if (perlColorMode == 1) {
                drawPaint.setColor(ContextCompat.getColor(getContext(), R.color.haf_perl_default));
            } else {
                drawPaint.setColor(color);
            }

            canvas.drawRect(startX, getPaddingTop() + 2, endX, getPaddingTop() + 2 + strokeWidth, drawPaint);
        }
    }

    /**
     * Implements BarGraphCalculator.MetricsProvider over the shown sections only, so every index
     * passed in refers to sections, not to the connection.
     */
    public final class SectionMetrics implements BarGraphCalculator.MetricsProvider {
        public final Vector<GraphSection> sections = new Vector<>();
        public int durationSum = 0;

        public SectionMetrics() {
            // Percentage below which a waiting time is folded into riding time; the default 0
            // folds nothing, because transfer times are clamped to zero or more.
            int waitTimeToIgnoreInPercent = MainConfig.instance.getInt("OVERVIEW_WAIT_PERCENT_TO_SHOW", 0);
            for (int sectionIndex = 0; sectionIndex < connection.getSectionCount(); ++sectionIndex) {
                GraphSection newSection;
                Section conSection = connection.getSection(sectionIndex);
                if (routeDiagramBarStyle) {
                    newSection = new BulletSection();
                } else {
                    newSection = new BarSection();
                }
                // Both durations are clamped to zero so that a negative value from BarGraphUtils
                // cannot shrink the sums.
                newSection.duration = Math.max(BarGraphUtils.getRealConSectionDuration(connection, sectionIndex), 0);
                newSection.transferDuration = Math.max(BarGraphUtils.getRealAvailableTransferTime(connection, sectionIndex), 0);
                // A hidden section's riding and waiting time are added to the previous shown
                // section's waiting time, so later sections keep their place in time. A hidden
                // section with no shown section before it, or a hidden last section, is dropped
                // entirely.
                if (!BarGraphUtils.isConSectionShownInBarGraph(connection, sectionIndex)) {
                    if (sections.size() > 0 && sectionIndex < connection.getSectionCount() - 1) {
                        GraphSection lastSectionWithLine = sections.lastElement();
                        lastSectionWithLine.transferDuration =
                                lastSectionWithLine.transferDuration + newSection.duration + newSection.transferDuration;
                    }
                } else {
                    // loadLine runs before the previous section's setNextSection, whose BarSection
                    // version needs textLayout already built.
                    newSection.loadLine(conSection);
                    if (sections.size() > 0) {
                        sections.lastElement().setNextSection(newSection);
                    }
                    sections.addElement(newSection);
                }

            }
            for (GraphSection sec : sections) {
                durationSum += sec.duration + sec.transferDuration;
            }

            if (durationSum > 0) {
                for (GraphSection sec : sections) {
                    // Example: total 120, waiting 5, threshold 5: 5*100/120 is 4 in integer
                    // division, below 5, so the wait merges into riding. durationSum is unchanged
                    // because the pair's sum stays the same.
                    if (getTotalDuration() > 0 &&
                            sec.transferDuration * 100 / getTotalDuration() < waitTimeToIgnoreInPercent) {
                        sec.duration += sec.transferDuration;
                        sec.transferDuration = 0;
                    }
                }
            }
        }


        public final void assignSectionPositions() {
            if (getTotalWidth() > 0) {
                // Passes the view's sectionMetrics field rather than this; reload assigns that
                // field before calling here, so both refer to the same object.
                BarGraphCalculator calculator =
                        new BarGraphCalculator(sectionMetrics, BarGraphRatingParameters.getInstance());
                int[] sectionSizes = calculator.calculate();
                if (sectionSizes != null) {
                    // Offsets follow a running cursor. Left to right it starts at the left padding
                    // and moves right by each width; right to left it starts at the right content
                    // edge and moves left. Widths 100 and 60 with left padding 16 give offsets 16
                    // and 116.
                    int paddingLeft = getPaddingLeft();
                    int paddingRight = getWidth() - getPaddingRight();
                    for (int sectionIndex = 0; sectionIndex < sectionSizes.length; ++sectionIndex) {
                        sections.get(sectionIndex).width = sectionSizes[sectionIndex];
                        if (rtl) {
                            sections.get(sectionIndex).offset = paddingRight;
                            paddingRight -= sectionSizes[sectionIndex];
                        } else {
                            sections.get(sectionIndex).offset = paddingLeft;
                            paddingLeft += sectionSizes[sectionIndex];
                        }
                    }
                    if (AppUtils.isDebug()) {
                        calculator.getStatistics();
                    }
                }
            }
        }

        @Override
        public final int getSectionCount() {
            return sections.size();
        }

        @Override
        public final int getTotalDuration() {
            // The larger of durationSum and connectionId, or durationSum whenever the shared
            // parameters ask for full width.
            if (durationSum > connectionId || BarGraphRatingParameters.getInstance().isUseFullWidth()) {
                return durationSum;
            } else {
                return connectionId;
            }
        }

        @Override
        public final int getDuration(int sectionIndex) {
            return sections.get(sectionIndex).duration + sections.get(sectionIndex).transferDuration;
        }


        @Override
        public final int getTotalWidth() {
            // Content width; 0 or less before layout, which makes assignSectionPositions do
            // nothing.
            return getWidth() - getPaddingLeft() - getPaddingRight();
        }

        @Override
        public final int getSectionMinWidth() {
            return sectionMinWidth;
        }

        @Override
        public final int getLabeledWidth(int sectionIndex) {
            return sections.get(sectionIndex).getLabeledWidth2();
        }

        @Override
        public final int getDecorationWidth(int sectionIndex) {
            return sections.get(sectionIndex).getDecorationWidth2();
        }


    }

}
