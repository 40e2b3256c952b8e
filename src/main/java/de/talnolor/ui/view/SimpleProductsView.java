/*
 * Turns the sections of a connection into a list of product items and draws them in a row. Each
 * item is an optional icon plus a signet-styled text label. Items run left to right, or right to
 * left in RTL layouts, and wrap to a new row when the next item would pass the edge. reload() must
 * run after a connection is set: it builds products and maxItemHeight, which onMeasure and onDraw
 * both read, and before it runs the view measures empty and draws nothing. One SignetDrawable is
 * shared by every label and gets each item's colours and background just before that label is
 * drawn.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.StyledProductIcon;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ProductResourceProvider;

import androidx.core.content.ContextCompat;
import ellazo.Connection;
import ellazo.IvSection;
import ellazo.JourneyCardData;
import ellazo.ProductIconResolver;
import ellazo.Section;
import ellazo.SignetDrawable;

import java.util.ArrayList;

/*
Draws the products of a connection as icons with signet labels, wrapping into rows
 */
public class SimpleProductsView extends ProductsView {
    /**
     * Height of every row: the tallest icon, or the text height if that is larger, as set by
     * reload(). onDraw centres each icon and label inside it and onMeasure stacks wrapped rows by
     * it.
     */
    public int maxItemHeight = 0;
    /**
     * Null until reload() runs; onDraw and onMeasure both check for that before reading it.
     */
    public ArrayList<ProductItem> products;

    public final boolean isRtl;
    public int textSize;
    public int textColor;
    public boolean useLargeIcons;
    public boolean useIcons;
    public boolean useBoldFont;
    public boolean showFirstLastWalkSections;
    public int signetMinHeight;
    public int lineSpacing;
    public int itemSpacing;
    public int drawablePadding;
    public boolean showProductsNames;
    /**
     * The single renderer measures every label in reload() and draws every label in onDraw, with
     * its colours swapped per item.
     */
    public final SignetDrawable textRenderer;
    public int textHeight;
    /**
     * Reused as each label's rectangle in onDraw.
     */
    public final RectF bounds = new RectF();

    public SimpleProductsView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        isRtl = AppUtils.isRtl(context);
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SimpleProductsView, 0, 0);
        try {
            textSize = typedArray.getDimensionPixelSize(R.styleable.SimpleProductsView_textSize, getContext().getResources().getDimensionPixelSize(R.dimen.haf_t4));
            textColor = typedArray.getColor(R.styleable.SimpleProductsView_textColor, ContextCompat.getColor(getContext(), R.color.haf_text_normal));
            useLargeIcons = typedArray.getBoolean(R.styleable.SimpleProductsView_useLargeIcons, true);
            useIcons = typedArray.getBoolean(R.styleable.SimpleProductsView_useIcons, true);
            useBoldFont = typedArray.getBoolean(R.styleable.SimpleProductsView_useBoldFont, true);
            signetMinHeight = typedArray.getDimensionPixelSize(R.styleable.SimpleProductsView_signetMinHeight, 0);
            lineSpacing = typedArray.getDimensionPixelSize(R.styleable.SimpleProductsView_line_spacing, 0);
            itemSpacing = typedArray.getDimensionPixelSize(R.styleable.SimpleProductsView_item_spacing, 0);
            drawablePadding = typedArray.getDimensionPixelSize(R.styleable.SimpleProductsView_drawablePadding, 0);
            showProductsNames = typedArray.getBoolean(R.styleable.SimpleProductsView_showProductsNames, true);
            showFirstLastWalkSections = typedArray.getBoolean(R.styleable.SimpleProductsView_showFirstLastWalkSections, true);
        } finally {
            typedArray.recycle();
        }

		// Builds the shared renderer with the configured text colour and zero background and
		// border colours; onDraw replaces all three per item.
		SignetDrawable.SignetDrawableBuilder sdb = new SignetDrawable.SignetDrawableBuilder(context);
		sdb.setColors(0, textColor, 0);
		sdb.boldText = useBoldFont;
		sdb.minHeight = signetMinHeight;
		textRenderer = new SignetDrawable(context, sdb);
		textRenderer.setTextSize(textSize);
	}

    /**
     * True only for an IvSection whose type is TRANSFER, WALK or UNKNOWN; any other section gives
     * false and is always kept by reload().
     */
    public static boolean isTransferOrWalk(Section section) {
        if (section instanceof IvSection) {
            return (((IvSection) section).getType() == TalnolorDataTypes.IVGisType.TRANSFER
                    || ((IvSection) section).getType() == TalnolorDataTypes.IVGisType.WALK
                    || ((IvSection) section).getType() == TalnolorDataTypes.IVGisType.UNKNOWN);
        }
        else {
            return false;
        }
    }

    @Override
    public final int getItemCount() {
        return maxItemHeight;
    }

    @Override
    public final void reload() {
        // Rebuilt from scratch on each call, so items from an earlier connection never remain.
        products = new ArrayList<>();

        // Read once here and used both as the floor of maxItemHeight and to centre labels in
        // onDraw.
        textHeight = (int) textRenderer.getHeight();

        for (int i = 0; i < connection.getSectionCount(); i++) {
            Section section = connection.getSection(i);
            // First and last walk-like sections are dropped only when showFirstLastWalkSections is
            // off; example: walk, train, walk gives three items with it on and only the train with
            // it off.
            if (!showFirstLastWalkSections && (i == 0 || i == connection.getSectionCount() - 1) && isTransferOrWalk(section)) {
                continue;
            }
            // Inner walk-like sections are dropped whatever the flag says.
            if (i > 0 && i < connection.getSectionCount() - 1 && isTransferOrWalk(section)) {
                continue;
            }
            ProductItem item = new ProductItem();
            ProductResourceProvider prodRes = new ProductResourceProvider(getContext(), section);
            item.icon = prodRes.getDrawable();
            if (item.icon != null) {
                // Large icons keep the drawable's own minimum size; otherwise both sides use the
                // small-icon dimension, so small icons are square.
                item.iconWidth = useLargeIcons ? item.icon.getMinimumWidth() : getResources().getDimensionPixelSize(R.dimen.haf_prod_icon_small_size);
                item.iconHeight = useLargeIcons ? item.icon.getMinimumHeight() : getResources().getDimensionPixelSize(R.dimen.haf_prod_icon_small_size);
            }
            else {
                // A section with no drawable gets zero icon size, so it adds no icon width and
                // cannot raise the row height.
                item.iconWidth = 0;
                item.iconHeight = 0;
            }

            item.label = "";
            if (showProductsNames && section instanceof JourneyCardData) {
                StyledProductIcon styledIcon = ((JourneyCardData) section).getIcon();
                // The config flag picks the long text over the short one; without JourneyCardData,
                // or with names turned off, the label stays empty.
                item.label = (MainConfig.instance.getBoolean("ENABLE_CONNECTION_FULL_ICON_TAG", false)) ?
                        styledIcon.getLongText() : styledIcon.getShortText();
            }
            // an icon without its text (the journey-planner's icons may have none) shows no label
            if (item.label == null) {
                item.label = "";
            }
            String text = item.label;
            // Empty labels get width 0 without measuring, which also keeps getTotalWidth from
            // adding drawablePadding.
            item.labelWidth = (int) (text.length() > 0 ? textRenderer.measureWidth(0, text.length(), text) : 0);
            textRenderer.getHeight();

			item.backgroundResourceKey = prodRes.getBackgroundResourceKey();
			item.backgroundColor = prodRes.getBackgroundColor();
			// A foreground colour of 0 from the provider falls back to the app's signet text
			// colour.
			item.foregroundColor = prodRes.getForegroundColor() != 0 ? prodRes.getForegroundColor()
					: ContextCompat.getColor(getContext(), R.color.haf_product_signet_text);
			item.borderColor = prodRes.getBorderColor();
            products.add(item);
        }

        maxItemHeight = calculateMaxItemHeight();
    }

    /**
     * Starts from textHeight so a row is never shorter than a label, then takes the largest icon
     * height; example: text 18 with icons 24 and 16 gives 24.
     */
    public final int calculateMaxItemHeight() {
        int cMH = textHeight;
        for (int i = 0; i < products.size(); i++) {
            cMH = Math.max(cMH, products.get(i).iconHeight);
        }

        return cMH;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Edit-mode previews and a view that has not been reloaded draw only what the superclass
        // draws.
        if (isInEditMode() || products == null) {
            return;
        }

		// right is the inner right edge; in RTL the cursor starts there and moves left.
		final int right = canvas.getWidth() - getPaddingRight();

        int currentX = isRtl ? right : getPaddingLeft();
		float currentY = getPaddingTop();

        for (int i = 0; i < products.size(); i++) {
            ProductItem item = products.get(i);
            int itemWidth = item.getTotalWidth();
            // Wraps when the whole item would cross the edge: the cursor returns to the start side
            // and moves down one row of maxItemHeight plus lineSpacing.
            if ((isRtl && currentX - itemWidth < 0)
                    || (!isRtl && currentX + itemWidth > right)) {
                currentX = isRtl ? right : getPaddingLeft();
                currentY += maxItemHeight + lineSpacing;
            }

            if (useIcons && item.icon != null) {
                // Centres the icon vertically in the row using integer division; example: row 24
                // and icon 16 put the icon's top 4 pixels below the row top.
                int padding = (int) (currentY + (maxItemHeight - item.iconHeight) / 2);
                int start = isRtl ? currentX - item.iconWidth : currentX;
                int end = isRtl ? currentX : currentX + item.iconWidth;
                item.icon.setBounds(start, padding, end, padding + item.iconHeight);
                item.icon.draw(canvas);
            }

            // The label sits at the far end of the item, because itemWidth minus labelWidth is
            // exactly the icon plus any drawablePadding before it.
            int drawLocation = isRtl ? currentX - (itemWidth - item.labelWidth)
                    : currentX + (itemWidth - item.labelWidth);
			float padding = currentY + (maxItemHeight - textHeight) / 2;
			float startX = isRtl ? drawLocation - item.labelWidth : drawLocation;
			float endX = isRtl ? drawLocation : drawLocation + item.labelWidth;

			//draw label text
			bounds.set(startX, padding, endX, padding + textHeight);
			// The shared renderer is given this item's colours and background and is then
			// refreshed before it draws; drawing first would use the previous item's style.
			textRenderer.builder.setColors(item.backgroundColor, item.foregroundColor, item.borderColor);
			textRenderer.builder.backgroundResourceKey = item.backgroundResourceKey;
			textRenderer.background = ProductIconResolver.resolve(getContext(), item.backgroundResourceKey);
			textRenderer.refresh();
			textRenderer.drawText(canvas, item.label, bounds);

            // The cursor moves past the label, and itemSpacing is added only between items, not
            // after the last one.
            currentX = isRtl ? drawLocation - item.labelWidth :
                    drawLocation + item.labelWidth;
            if (i < products.size() - 1) {
                currentX += isRtl ? -itemSpacing : itemSpacing;
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;

        // products stays null until reload() runs, so the view measures as empty before then.
        if (products == null) {
            setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
            return;
        }
        // Single-row width: the sum of all item widths plus itemSpacing between neighbours.
        for (ProductItem item : products) {
            width += item.getTotalWidth();
        }
        width += (products.size() - 1) * itemSpacing;
        height = calculateMaxItemHeight();

        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        // Available sizes exclude padding so they can be compared with content sizes.
        int wSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        if (width > wSize) {
            // items do not fit in one row: use the height of the wrapped rows
            int newHeight = 0;
            int fitElementsWidth = 0;
            for (ProductItem item : products) {
                int ipW = item.getTotalWidth();
                // Mirrors the wrapping in onDraw: an item joins the current row while it and the
                // row so far stay below the width; otherwise it starts a new row that adds
                // maxItemHeight plus lineSpacing. Example: width 100, items 60 and 50, spacing 5,
                // row 20, lineSpacing 4: the first item sets height 20, the second wraps, and the
                // total is 44.
                if (ipW < wSize && fitElementsWidth + ipW < wSize) {
                    fitElementsWidth += ipW + itemSpacing;
                    newHeight = Math.max(newHeight, maxItemHeight);
                }
                else {
                    fitElementsWidth = ipW + itemSpacing;
                    newHeight += maxItemHeight + lineSpacing;
                }
            }
            height = newHeight;
        }

        // EXACTLY takes the given size, AT_MOST caps the content size, and UNSPECIFIED keeps the
        // content size.
        if (wMode == MeasureSpec.EXACTLY) {
            width = wSize;
        }
        else if (wMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, wSize);
        }

        if (hMode == MeasureSpec.EXACTLY) {
            height = hSize;
        }
        else if (hMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, hSize);
        }

		// width and height are the content's; the padding that onDraw leaves around it is added
		setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(), height + getPaddingTop() + getPaddingBottom());
    }

	public void setConnection(Connection connection) {
		super.setConnection(connection, -1);
	}

    public final class ProductItem {
        public Drawable icon;
        public int iconWidth;
        public int iconHeight;

        public int labelWidth;
        public String label;
		public int foregroundColor;
		public int backgroundColor;
		public int borderColor;
		public String backgroundResourceKey;

        /**
         * Label width, plus the icon width when icons are on, plus drawablePadding when icons are
         * on and the label is not empty; example: label 30, icon 20, padding 4 gives 54, while an
         * empty label gives 20.
         */
        public final int getTotalWidth() {
            int returnWidth = labelWidth;
            if (useIcons) {
                returnWidth += iconWidth;
                if (labelWidth > 0) {
                    returnWidth += drawablePadding;
                }
            }

            return returnWidth;
        }
    }

}
