/*
 * Draws a location's products as one row of product icons, each followed by line-name signets
 * rendered with a single shared SignetDrawable. setLocation runs the location through ProductList,
 * which drops products with identical-looking icons and decides which entries show a direction
 * icon. It then groups the entries into LineGroups, one per direction, each holding parallel lists
 * of names, colors and background keys. Next it takes icon metrics from the first group that has
 * an icon, sets contentHeight and requests a redraw and relayout. onMeasure uses contentHeight for
 * the height, and onDraw walks the groups from the start edge, mirrored in RTL, replacing names
 * that no longer fit with an ellipsis.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import de.talnolor.common.R;
import de.talnolor.data.Location;
import de.talnolor.data.Product;
import de.talnolor.data.StyledProductIcon;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.GraphicUtils;
import de.talnolor.utils.ProductResourceProvider;

import ellazo.ProductIconResolver;
import ellazo.SignetDrawable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;

/**
 * View drawing the products of a location in one row: each product icon is followed by its line names.
 * If the names do not fit into the view, an ellipsis is drawn instead.
 */
public class LocationProductsView extends View {

    public final String ELLIPSIS = String.valueOf(Character.toChars(8230));

    // metric
    public int textSize;
    /**
     * Icons taller than this are scaled down in LineGroup.
     */
    public final int maxIconHeight;
    /**
     * The larger of icon height and text height, set by setLocation and used by onMeasure.
     */
    public int contentHeight = 0;
    public final int iconMargin;

    // storage
    public final ArrayList<LineGroup> groups = new ArrayList<>();
    /**
     * Reused for every name in onDraw instead of allocating during drawing.
     */
    public final RectF textRect = new RectF();
    public final Rect clipRect = new Rect();
    public ProductList productList;
    /**
     * One drawable shared by all names; onDraw re-points its background and colors before each
     * name.
     */
    public final SignetDrawable textRenderer;

    // state
    public final boolean rtl;

    // product icon metric
    public int iconWidth;
    /**
     * Size of the first icon found in setLocation; onDraw reserves iconWidth plus iconMargin for
     * each group not yet drawn.
     */
    public int iconHeight;

    public LocationProductsView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        final TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.LocationProductsView, 0, 0);
        try {
            textSize = styledAttributes.getDimensionPixelSize(R.styleable.LocationProductsView_lineNameSize, getResources().getDimensionPixelSize(R.dimen.haf_t4));
        } finally {
            styledAttributes.recycle();
        }

        Resources resources = context.getResources();
        // margin next to each line name
        final int drawablePadding = resources.getDimensionPixelSize(R.dimen.haf_product_margin_line_names);
        maxIconHeight = resources.getDimensionPixelSize(R.dimen.haf_product_icon_maxheight);
        iconMargin = resources.getDimensionPixelSize(R.dimen.haf_product_margin_icons);

        rtl = AppUtils.isRtl(context);
        textRenderer = new SignetDrawable(context, new SignetDrawable.SignetDrawableBuilder(context));

        textRenderer.setTextSize(textSize);
        // The gap goes on the trailing side of each name: the right in LTR, the left in RTL.
        int marginLeft = rtl ? drawablePadding : 0;
        int marginRight = rtl ? 0 : drawablePadding;
        SignetDrawable.SignetDrawableBuilder builder = textRenderer.builder;
        builder.marginTop = 0;
        builder.marginBottom = 0;
        builder.marginRight = marginRight;
        builder.marginLeft = marginLeft;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // x is the running pen position: the left edge of the next item in LTR, its right edge in
        // RTL.
        int x = rtl ? canvas.getWidth() - getPaddingRight() : getPaddingLeft();
        final int right = canvas.getWidth() - getPaddingRight();
        final int paddingTop = getPaddingTop();

        // Cache clipping bounds in field
        canvas.getClipBounds(clipRect);

        boolean needEllipsis = false;
        final float ellipsisWidth = textRenderer.measureWidth(0, ELLIPSIS.length(), ELLIPSIS);

        for (int groupIndex = 0; groupIndex < groups.size(); groupIndex++) {
            LineGroup group = groups.get(groupIndex);

            int drawnWidth = 0;
            final Bitmap icon = group.icon;
            if (icon != null) {
                drawnWidth = icon.getWidth();
                canvas.drawBitmap(icon, rtl ? x - drawnWidth : x, paddingTop, null);
            }

            // Advances past the icon and the icon margin; a group without an icon still advances
            // by the margin.
            x = rtl ? x - drawnWidth - iconMargin : x + drawnWidth + iconMargin;

            // end loop if outside of view
            if (x >= right || x <= 0) {
                break;
            }

            // Counts the non-empty names reached in this group, so a value of 1 means the current
            // name is the group's first non-empty one.
            int skippedInGroup = 0;
            for (int j = 0; j < group.names.size(); j++) {
                // Once an ellipsis is needed, no more names are drawn, including in later groups,
                // which then show only their icons until the row ends.
                if (needEllipsis) {
                    break;
                }

                final String name = group.names.get(j);
                if (TextUtils.isEmpty(name)) {
                    continue; // If the name is empty, continue with the next one
                } else {
                    skippedInGroup++;
                }

                // The background key and drawable are set for this name and refreshed before it is
                // measured and drawn.
                textRenderer.builder.backgroundResourceKey = group.backgroundKeys.get(j);
                textRenderer.background = ProductIconResolver.resolve(getContext(), group.backgroundKeys.get(j));
                textRenderer.refresh();

                final float textWidth = textRenderer.measureWidth(0, name.length(), name);

                // end position of this name, leaving room for the icons of the remaining groups
                float endPosition = rtl ? x - textWidth - (iconWidth + iconMargin) * (groups.size() - 1 - groupIndex) :
                        x + textWidth + (iconWidth + iconMargin) * (groups.size() - 1 - groupIndex);

                // A name that is not last in its group also needs room for an ellipsis after it.
                // Example in LTR: x 100, text 30, icon 20 plus margin 4 with two groups left,
                // ellipsis 10 gives 100 + 30 + 48 + 10 = 188, so with right at 180 the ellipsis
                // replaces this name.
                if (j != group.names.size() - 1) {
                    if (rtl) {
                        endPosition = endPosition - ellipsisWidth;
                    } else {
                        endPosition = endPosition + ellipsisWidth;
                    }
                }

                // hide names - if last product is hidden, show "..."
                if (endPosition >= right || endPosition <= 0) {
                    // Stays set for the rest of the draw; the next name, or the next group's first
                    // name, ends the name loop.
                    needEllipsis = true;
                    // if it's the first name of the group, draw nothing
                    if (skippedInGroup == 1) {
                        continue;
                    }
                }

                // Width of what is actually drawn, used for the rectangle and to advance x.
                final float drawnTextWidth = needEllipsis ? ellipsisWidth : textWidth;
                final RectF signetDrawableRect = textRect;
                // The rectangle spans the full canvas height; it starts at x in LTR and ends at x
                // in RTL.
                signetDrawableRect.set(
                        rtl ? x - drawnTextWidth : x,
                        0,
                        rtl ? x : x + drawnTextWidth,
                        canvas.getHeight()
                );

                if (!needEllipsis) {
                    textRenderer.builder.setColors(group.backgroundColors.get(j), group.foregroundColors.get(j), group.borderColors.get(j));
                    textRenderer.drawText(canvas, name, signetDrawableRect);
                    x += rtl ? -textWidth : textWidth;
                } else {
                    textRenderer.builder.setColors(group.backgroundColors.get(j), group.foregroundColors.get(j), group.borderColors.get(j));
                    textRenderer.drawText(canvas, ELLIPSIS, signetDrawableRect);
                    x += rtl ? -ellipsisWidth : ellipsisWidth;
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width comes from the superclass measurement; height is padding plus contentHeight, so
        // the height reflects content only after setLocation has run.
        setMeasuredDimension(
                getMeasuredWidth(),
                getPaddingTop() + contentHeight + getPaddingBottom()
        );
    }

    /**
     * Sets the location to be displayed by this view.
     *
     * @param location the location
     */
    public void setLocation(Location location) {
        // ProductList filters the products and clears showDestination on repeats of the last
        // direction so they stay in the current group.
        productList = new ProductList(location);

        groups.clear();

        LineGroup currentGroupByDirection = null;
        if (productList != null) {
            for (ProductList.ProductEntry entry : productList.entries) {
                ProductResourceProvider resourceProvider = new ProductResourceProvider(getContext(), entry.product);

                //if no group is created yet or the product entry has a direction shown that is different from the last group, a new group is added
                if (currentGroupByDirection == null || (entry.showDestination && !entry.getDirection().equals(currentGroupByDirection.key))) {
                    // A new group starts for the first entry and for each shown direction that
                    // differs from the current group's key; entries with showDestination false
                    // always join the current group. The check short-circuits, so getDirection is
                    // compared only when showDestination is true, which implies it is non-null.
                    currentGroupByDirection = new LineGroup(resourceProvider.getDrawable(), entry.getDirection());
                    groups.add(currentGroupByDirection);
                }

                String lineName = entry.product.getIcon().getShortText();
                // A missing name is stored as an empty string so all five lists stay
                // index-aligned; onDraw skips empty names.
                currentGroupByDirection.names.add(lineName == null ? "" : lineName);
                currentGroupByDirection.backgroundColors.add(resourceProvider.getBackgroundColor());
                currentGroupByDirection.foregroundColors.add(resourceProvider.getForegroundColor());
                currentGroupByDirection.borderColors.add(resourceProvider.getBorderColor());
                currentGroupByDirection.backgroundKeys.add(resourceProvider.getBackgroundResourceKey());

            }
        }

        for (LineGroup group : groups) {
            if (group.icon == null) {
                continue;
            }

            // Taken from the first group that has an icon; onDraw uses it for every group still to
            // come.
            iconWidth = group.icon.getWidth();
            iconHeight = group.icon.getHeight();
            break;
        }

        // Icon height or text height, whichever is larger.
        contentHeight = Math.max(iconHeight, (int) textRenderer.getHeight());

        // Force re-draw and resizing of this view
        invalidate();
        // forceLayout together with requestLayout makes the next pass re-measure, so onMeasure
        // applies the new contentHeight.
        forceLayout();
        requestLayout();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * A group of line names drawn after a shared product icon.
     */
    public final class LineGroup {

        /**
         * May be null, in which case onDraw draws no icon for this group.
         */
        public final Bitmap icon;
        /**
         * names and the four style lists are parallel: index j in each describes the same line.
         */
        public final ArrayList<String> names = new ArrayList<>();
        public final ArrayList<Integer> backgroundColors = new ArrayList<>();
        public final ArrayList<Integer> foregroundColors = new ArrayList<>();
        public final ArrayList<Integer> borderColors = new ArrayList<>();
        public final ArrayList<String> backgroundKeys = new ArrayList<>();

        /**
         * Direction this group was created for; setLocation compares it to decide whether the next
         * entry starts a new group. It may be null when the group's first entry has no direction.
         */
        public final String key;

        public LineGroup(Drawable iconDrawable, String key) {
            Bitmap bitmap = GraphicUtils.toBitmapOrNull(iconDrawable);

            Bitmap scaledBitmap = bitmap;
            // Scales while keeping the aspect ratio. Example: 60 x 40 with maxIconHeight 30 gives
            // a factor of 0.75 and a size of 45 x 30.
            if (bitmap != null && bitmap.getHeight() > maxIconHeight) {
                float scaleFactor = (float) maxIconHeight / bitmap.getHeight();
                scaledBitmap = Bitmap.createScaledBitmap(
                        bitmap,
                        Math.round(bitmap.getWidth() * scaleFactor),
                        Math.round(bitmap.getHeight() * scaleFactor),
                        true
                );
            }

            icon = scaledBitmap;
            this.key = key;
        }

    }

    /**
     * Manages all {@link ProductEntry} of a location and collects their line names.
     */
    public static final class ProductList {

        public final ArrayList<ProductEntry> entries = new ArrayList<>();
        /**
         * Product names without duplicates, in first-seen order.
         */
        public final LinkedHashSet<String> lineNames = new LinkedHashSet<>();

        public ProductList(Location location) {
            if (location == null) {
                return;
            }

            // Fingerprints of icons already taken; a product whose short text, icon resource,
            // colors and background resource all match an earlier one is skipped.
            HashSet<String> iconFingerprints = new HashSet<>();

            String lastDirection = null;
            for (Product product : location.getProducts()) {
                ProductEntry p = new ProductEntry(product);

                // skip products whose icon looks identical to one already added
                final StyledProductIcon icon = product.getIcon();
                // A missing short text counts as empty, so it fingerprints like an empty one.
                String iconFingerprint = (icon.getShortText() == null ? "" : icon.getShortText()) +
                        "|" +
                        icon.getIconResource() +
                        "|" +
                        icon.getBackgroundColor() +
                        "|" +
                        icon.getForegroundColor() +
                        "|" +
                        icon.getBorderColor() +
                        "|" +
                        icon.getBackgroundResource();

                if (iconFingerprints.contains(iconFingerprint)) {
                    continue;
                } else {
                    iconFingerprints.add(iconFingerprint);
                }

                if (product.getName() != null && !product.getName().isEmpty()) {
                    lineNames.add(product.getName());
                }

                // The icon resource serves as the direction; products that have one are grouped by
                // it.
                if (p.getDirection() != null) {
                    boolean sameDirectionGroup = false;
                    String directionName = p.getDirection();

                    // Looks for an earlier entry that shows this same direction.
                    for (ProductEntry addedEntry : entries) {
                        sameDirectionGroup = addedEntry.showDestination && addedEntry.getDirection().equals(directionName);
                        if (sameDirectionGroup) {
                            break;
                        }
                    }

                    // A repeated direction without a line name adds nothing, so the entry is
                    // dropped when its short text is empty.
                    if (sameDirectionGroup) {
                        final String shortText = p.product.getIcon().getShortText();
                        if ((shortText == null ? "" : shortText).isEmpty()) {
                            continue;
                        }
                        // If it equals the last direction, the entry hides its direction so
                        // setLocation keeps it in the current group; otherwise it becomes the new
                        // last direction and setLocation starts a new group for it.
                        if (p.getDirection().equals(lastDirection)) {
                            p.showDestination = false;
                        } else {
                            lastDirection = p.getDirection();
                        }
                        entries.add(p);
                    } else {
                        // The first occurrence of a direction is kept even without short text, so
                        // its icon is still shown.
                        lastDirection = p.getDirection();
                        entries.add(p);
                    }
                } else {
                    // Products without a direction are kept only when they have a line name.
                    final String shortText = product.getIcon().getShortText();
                    if ((shortText == null ? "" : shortText).isEmpty()) {
                        continue;
                    }
                    entries.add(p);
                }
            }
        }

        /**
         * A single Product entry containing the {@link #product} and if destination should be shown
         */
        public final class ProductEntry {

            public final Product product;
            /**
             * Starts out as whether the icon has a resource; ProductList clears it for repeats.
             * When true, getDirection is non-null.
             */
            public boolean showDestination;

            public ProductEntry(Product product) {
                this.product = product;
                this.showDestination = product.getIcon().getIconResource() != null;
            }

            /**
             * Null when the icon has no resource.
             */
            public final String getDirection() {
                return product.getIcon().getIconResource();
            }
        }
    }
}
