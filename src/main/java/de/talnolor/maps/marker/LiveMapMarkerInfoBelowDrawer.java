/*
 * Builds, sizes and paints a small rounded info box that hangs below a live-map marker, holding a
 * line-name badge and a delay text or realtime icon. hasInfoChanged reads the marker's journey and
 * its next stop, stores the texts, colors and measured text bounds, and reports whether the text
 * changed. getBoxWidth, getBoxHeight and isEmpty work only from those stored bounds, so they
 * reflect the last hasInfoChanged call. draw refreshes the info itself and paints onto a canvas at
 * an anchor. generateBitmap wraps draw in a bitmap sized to the box, and getAnchorYBelowMarker
 * turns the marker's rotation into a vertical anchor.
 */
package de.talnolor.maps.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import de.talnolor.app.MainConfig;
import de.talnolor.data.MatchingJourney;
import de.talnolor.data.Stop;
import de.talnolor.mapcore.R;
import de.talnolor.utils.GraphicUtils;
import de.talnolor.utils.RealtimeFormatter;

import ellazo.ChecksumUtil;
import androidx.core.content.ContextCompat;

/**
 * This class draws a little info-box right under the marker on the live map.
 */
public class LiveMapMarkerInfoBelowDrawer {

    /**
     * Read once in the constructor; REAL_ICON swaps the delay text for the shared bitmap and drops
     * the inner padding around it.
     */
    public final MainConfig.DelayedTimeFormat iconMode;
    /**
     * Set by getInstance; a value of 0 makes getInstance return null instead of a drawer.
     */
    public int infoFlags;

    /**
     * Measured text bounds, widened to the minimum widths and zeroed when the text is null; all
     * size math and isEmpty rely on these rather than on the strings.
     */
    public final Rect lineNameBounds;
    public final Rect realtimeBounds;
    /**
     * Half the diagonal of a square whose side is the marker diameter, e.g. 20 px radius gives
     * about 28.28 px.
     */
    public final double cornerDistance;
    public final float markerRadius;

    public final Paint borderPaint;
    public final int borderWidth;

    public final Paint textPaint;

    public final Paint fillPaint;
    public final float borderRadius;

    public final int boxPadding;
    public final int innerPadding;
    public final int lineNameMinWidth;
    public final int realtimeMinWidth;
    public final int minHeight;
    public final int distanceToMarker;
    /**
     * Recomputed on each draw; only one of the two is non-zero, and it pushes the shorter element
     * down to center it against the taller one.
     */
    public int topOffset;
    public int bottomOffset;
    /**
     * Zero means no color from the product icon, so draw falls back to a resource color.
     */
    public int lineTextColor = 0;
    public int lineBackgroundColor = 0;
    public int delayColor = Color.BLACK;

    public String lineName;

    public String realtimeText;
    /**
     * Static, so every drawer shares one icon; it is loaded lazily the first time icon-mode
     * realtime info appears.
     */
    public static Bitmap realtimeIcon;

    public final MapMarker mapMarker;

    public final Context context;
    /**
     * Last values passed to RealtimeFormatter, kept so formatting and coloring run again only when
     * one of them differs.
     */
    public int lastDelay;
    public int lastDelayMinutes;
    public int lastRealtimeType;

    /**
     * All sizes come from dimension resources in pixels; the context is kept for later color and
     * formatter lookups.
     */
    public LiveMapMarkerInfoBelowDrawer(MapMarker mapMarker, Context context) {

        this.context = context;
        this.mapMarker = mapMarker;

        iconMode = MainConfig.instance.getDelayedTimeFormat();

        lineNameBounds = new Rect();
        realtimeBounds = new Rect();

        borderWidth = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_border_width);

        borderPaint = new Paint();
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.haf_livemap_signet_border));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_textsize));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        boxPadding = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_box_padding);
        innerPadding = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_box_padding_inner);
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        borderRadius = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_border_radius);

        lineNameMinWidth = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_linename_minwidth);
        realtimeMinWidth = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_realtime_minwidth);
        minHeight = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_info_below_minheight);

        distanceToMarker = context.getResources().getDimensionPixelSize(R.dimen.haf_livemap_marker_info_distance);

        markerRadius = (float) context.getResources().getDimensionPixelSize(R.dimen.haf_map_marker_livemap_diameter) / 2f;
        cornerDistance = Math.sqrt(2) * markerRadius;

    }

    /**
     * The marker and context are used only when no old instance is passed; a reused instance keeps
     * its own marker, cached texts and bounds and only gets the new flags.
     */
    public static LiveMapMarkerInfoBelowDrawer getInstance(MapMarker mapMarker,
                                                           int infoFlags,
                                                           Context context,
                                                           LiveMapMarkerInfoBelowDrawer old) {
        if (infoFlags == 0) {
            return null;
        }

        LiveMapMarkerInfoBelowDrawer ret = old;

        if (ret == null) {
            ret = new LiveMapMarkerInfoBelowDrawer(mapMarker, context);
        }

        ret.infoFlags = infoFlags;

        return ret;
    }

    /**
     * Takes the taller of the two parts, adds outer padding and border on both sides, and enforces
     * minHeight. Example: a 20 px line name with 4 px inner padding gives 28, realtime 16+8 gives
     * 24, so 28; adding 2 px padding and 1 px border twice gives 34, then 35 after the extra pixel
     * that matches the -1 on the box's bottom edge in draw.
     */
    public final int getBoxHeight() {
        int lineNameHeight = 0;

        if (!TextUtils.isEmpty(lineName)) {
            lineNameHeight = lineNameBounds.height() + innerPadding * 2;
        }

        int realtimeHeight = 0;

        if (!TextUtils.isEmpty(realtimeText)) {
            realtimeHeight += realtimeBounds.height();
            if (iconMode != MainConfig.DelayedTimeFormat.REAL_ICON) {
                realtimeHeight += innerPadding * 2;
            }
        }

        int boxHeight = Math.max(lineNameHeight, realtimeHeight);

        // Padding is left out when both parts are empty, so such a box gets just minHeight.
        if (boxHeight != 0) {
            boxHeight += (boxPadding * 2) + (borderWidth * 2);
        }

        return Math.max(boxHeight, minHeight) + 1;
    }

    /**
     * Sums the badge width with its inner padding, outer padding and border on both sides, then
     * the realtime width, a boxPadding gap if both parts show, and its inner padding unless in
     * icon mode. Example: 30+8+4+2=44, plus 20+2+8 gives 74, returned as 75.
     */
    public final int getBoxWidth() {
        if (isEmpty()) {
            return 0;
        }

        int boxWidth = lineNameBounds.width() + (innerPadding * 2);

        boxWidth += boxPadding * 2 + borderWidth * 2;

        if (!TextUtils.isEmpty(realtimeText)) {
            boxWidth += realtimeBounds.width();
            if (!TextUtils.isEmpty(lineName)) {
                boxWidth += boxPadding;
            }
            if (iconMode != MainConfig.DelayedTimeFormat.REAL_ICON) {
                boxWidth += innerPadding * 2;
            }
        }
        return boxWidth + 1;
    }

    public void draw(Canvas canvas, Point anchorPoint) {
        // Refreshes texts, bounds and colors so the sizes below match the current journey; the
        // return value is not needed here.
        hasInfoChanged();

        if (TextUtils.isEmpty(lineName) && TextUtils.isEmpty(realtimeText)) {
            return;
        }

        final int boxWidth = getBoxWidth();
        final int boxHeight = getBoxHeight();
        // The same per-part heights as in getBoxHeight, kept separately to center the two parts
        // against each other.
        int lineNameHeight = 0;
        int realTimeHeight = 0;

        if (!TextUtils.isEmpty(lineName)){
            lineNameHeight = lineNameBounds.height() + innerPadding * 2;
        }

        if (!TextUtils.isEmpty(realtimeText)){
            realTimeHeight += realtimeBounds.height();
            if (iconMode != MainConfig.DelayedTimeFormat.REAL_ICON) {
                realTimeHeight += innerPadding * 2;
            }
        }

        topOffset = 0;
        bottomOffset = 0;

        // Example: badge height 40 and realtime height 20 give 20-10=10, so the realtime part
        // moves down 10 px; if realtime is taller, the badge text moves instead.
        int offSetDiff = (lineNameHeight / 2) - (realTimeHeight / 2);
        if (offSetDiff > 0) {
            topOffset = offSetDiff;
        } else {
            bottomOffset = Math.abs(offSetDiff);
        }


        // The box is centered horizontally on the anchor and hangs down from its y value.
        final RectF fillRect = new RectF(
                anchorPoint.x - (boxWidth / 2f),
                anchorPoint.y,
                anchorPoint.x + (boxWidth / 2f) - 1,
                anchorPoint.y + boxHeight - 1
        );
        fillPaint.setColor(Color.WHITE);
        canvas.drawRoundRect(fillRect, borderRadius, borderRadius, fillPaint);

        // Inset by half the stroke width because strokes are centered on the path, which keeps the
        // whole border inside the filled area.
        final RectF borderRect = new RectF(
                fillRect.left + borderWidth / 2f,
                fillRect.top + borderWidth / 2f,
                fillRect.right - borderWidth / 2f,
                fillRect.bottom - borderWidth / 2f
        );
        canvas.drawRoundRect(borderRect, borderRadius, borderRadius, borderPaint);

        // Stays zero-sized when lineName is null, so the realtime positions below then start right
        // after the outer padding.
        RectF lineNameRect = new RectF();
        if (lineName != null) {

            // The badge fills the inner height and is as wide as the measured text plus inner
            // padding on both sides.
            lineNameRect.set(
                    borderRect.left + borderWidth / 2f + boxPadding,
                    borderRect.top + borderWidth / 2f + boxPadding,
                    borderRect.left + borderWidth / 2f + boxPadding + lineNameBounds.width() + (innerPadding * 2),
                    borderRect.bottom - borderWidth / 2f - boxPadding
            );
            fillPaint.setColor(lineBackgroundColor);
            canvas.drawRoundRect(lineNameRect, borderRadius, borderRadius, fillPaint);
            int textColor = lineTextColor;
            if (textColor == 0) {
                textColor = ContextCompat.getColor(context, R.color.haf_product_signet_text);
            }
            textPaint.setColor(textColor);
            // The paint is center-aligned, so x is the badge center; the baseline sits one bounds
            // height below the inner padding.
            canvas.drawText(lineName,
                    lineNameRect.left + innerPadding + (lineNameBounds.width() / 2f),
                    lineNameRect.top + innerPadding + lineNameBounds.height() + bottomOffset,
                    textPaint
            );

        }

        if (!TextUtils.isEmpty(realtimeText)) {
            if (iconMode == MainConfig.DelayedTimeFormat.REAL_ICON) {
                // x skips the border, the outer padding, the badge and a boxPadding gap, matching
                // the width added in getBoxWidth.
                canvas.drawBitmap(realtimeIcon,
                        borderRect.left + borderWidth / 2f + (boxPadding * 2) + lineNameRect.width(),
                        borderRect.top + borderWidth / 2f + boxPadding + topOffset,
                        null
                );
            } else {

                // delayColor was set by hasInfoChanged from the realtime type.
                textPaint.setColor(delayColor);
                canvas.drawText(realtimeText,
                        borderRect.left + borderWidth / 2f + (boxPadding * 2) + lineNameRect.width() + innerPadding + (realtimeBounds.width() / 2f),
                        borderRect.top + borderWidth / 2f + boxPadding + innerPadding + realtimeBounds.height() + topOffset,
                        textPaint
                );
            }
        }
    }

    /**
     * Generates a Bitmap which could be used as Icon. Might return {@code null}
     * if there is nothing to draw.
     *
     * @param simple if {@code true}, the bitmap is generated even if the info did not change
     * @return the bitmap or {@code null}
     */
    public Bitmap generateBitmap(boolean simple) {
        // Without simple, an unchanged marker yields null so callers can keep their current
        // bitmap.
        if (!hasInfoChanged() && !simple) {
            return null;
        }

        if (isEmpty()) {
            return null;
        }

        int boxWidth = getBoxWidth();
        // ARGB_8888 keeps the area outside the rounded corners transparent.
        final Bitmap bmp = Bitmap.createBitmap(boxWidth,
                getBoxHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // Anchoring at half the width and y 0 makes the box fill the bitmap from its left and top
        // edges; the nested hasInfoChanged call finds nothing new.
        draw(canvas, new Point(boxWidth / 2, 0));
        return bmp;
    }

    /**
     * Returns the vertical anchor of the info box relative to its height,
     * so that it is placed below the marker.
     *
     * @param degrees the rotation of the marker
     * @return an offset value for the anchor of the following MapMarker
     */
    public float getAnchorYBelowMarker(float degrees) {
        // The negative fraction places the anchor that many box heights above the box's top edge.
        // Example: offset 40 and height 35 give about -1.14.
        final int offset = getOffsetBelowMarker(degrees);
        return (-offset) / (float) getBoxHeight();
    }

    /**
     * Brings the angle into 0..360, then uses the larger of the radius and the rotated corner's
     * reach, plus the gap. Example with radius 20, corner 28.28, gap 6: 180 degrees gives 34,
     * while 0 or 90 degrees give 26; the cast truncates.
     */
    public int getOffsetBelowMarker(float degrees) {
        while(degrees < 0f) {
            degrees += 360f;
        }
        while(degrees > 360f) {
            degrees -= 360f;
        }
        int offsetY = (int) ((Math.max(markerRadius, Math.sin(Math.toRadians(degrees - 90)) * cornerDistance)) + distanceToMarker);
        return offsetY;
    }

    /**
     * This returns {@code true} when the displayed info of the assigned
     * {@link MapMarker} has changed.
     *
     * @return {@code true} if the marker has info changed
     */
    public boolean hasInfoChanged() {
        // Returns false without touching stored values when there is no marker or journey.
        MapMarker mapMarker = this.mapMarker;

        if (mapMarker == null) {
            return false;
        }

        if (mapMarker.getJourneyParams() == null
                || mapMarker.getJourneyParams().getJourney() == null) {
            return false;
        }

        MatchingJourney product = mapMarker.getJourneyParams().getJourney();
        boolean changed = false;

        // bit 1: line name, bit 2: realtime info
        final boolean includeLineName = (infoFlags & 1) == 1;
        final boolean includeRealtime = (infoFlags & 2) == 2
                && product.getNextStop() != null;

        // Stays null when the line-name flag is off, which clears a previously shown name below.
        String newLineName = null;
        if (includeLineName) {
            newLineName = product.getJourney().getProduct().getIcon().getShortText();
        }

        // Starts from the current text, so a disabled flag, a missing next stop or invalid times
        // leave the old realtime text in place.
        String newRealtimeString = realtimeText;

        if (includeRealtime) {
            final Stop stop = product.getNextStop();
            final int delay = stop.getRtArrivalTime();
            final int delayMinutes = stop.getArrivalTime();
            final int realTimeType = stop.getArrivalDelayColor();
            // A -1 value or a negative arrival time means there is nothing to show.
            if (delay != -1 && delayMinutes >= 0) {
                if (iconMode == MainConfig.DelayedTimeFormat.REAL_ICON) {
                    // Only a non-empty marker value; in icon mode draw shows the bitmap, never
                    // this text.
                    newRealtimeString = "1";
                } else {

                    if (lastDelay == delay &&
                            lastDelayMinutes == delayMinutes &&
                            lastRealtimeType == realTimeType) {
                        // nothing to update
                    } else {
                        lastDelay = delay;
                        lastDelayMinutes = delayMinutes;
                        lastRealtimeType = realTimeType;
                        RealtimeFormatter realtimeFormatter = new RealtimeFormatter(context);
                        newRealtimeString = realtimeFormatter.getDelayAsString(delayMinutes, delay, false);
                        delayColor = realtimeFormatter.getDelayColor(realTimeType, ChecksumUtil.minutesBetween(delay, delayMinutes), "livemap");
                    }
                }
            }
        }

        // Text is measured only when the name changes; a narrow name is widened on the right, e.g.
        // 12 px measured with a 24 px minimum adds 12.
        if (!TextUtils.equals(newLineName, lineName)) {
            changed = true;
            if (newLineName != null) {
                textPaint.getTextBounds(newLineName, 0, newLineName.length(), lineNameBounds);
                if (lineNameBounds.width() < lineNameMinWidth) {
                    lineNameBounds.right += lineNameMinWidth - lineNameBounds.width();
                }
            } else {
                lineNameBounds.set(0, 0, 0, 0);
            }
        }

        lineName = newLineName;

        if (!TextUtils.equals(newRealtimeString, realtimeText)) {
            changed = true;
            realtimeText = newRealtimeString;

            if (newRealtimeString != null) {
                if (iconMode == MainConfig.DelayedTimeFormat.REAL_ICON) {
                    // If the icon cannot be loaded, realtimeBounds is not updated here and only
                    // the minimum width below applies.
                    if (realtimeIcon == null) {
                        realtimeIcon = GraphicUtils.getBitmapOrNull(
                                context,
                                R.drawable.haf_rt_stboard
                        );
                    }
                    if (realtimeIcon != null) {
                        realtimeBounds.set(0, 0, realtimeIcon.getWidth(), realtimeIcon.getHeight());
                    }
                } else {
                    textPaint.getTextBounds(newRealtimeString, 0, newRealtimeString.length(), realtimeBounds);
                }

                if (realtimeBounds.width() < realtimeMinWidth) {
                    realtimeBounds.right += realtimeMinWidth - realtimeBounds.width();
                }
            } else {
                realtimeBounds.set(0, 0, 0, 0);
            }
        }

        // Colors are re-read on every call and do not count as a change.
        lineTextColor = product.getJourney().getProduct().getIcon().getForegroundColor();
        lineBackgroundColor = product.getJourney().getProduct().getIcon().getBackgroundColor();
        if (lineBackgroundColor == 0) {
            lineBackgroundColor = context.getResources().getColor(R.color.haf_livemap_signet_product_fallback);
        }

        return changed;
    }

    /**
     * True only when both measured rectangles are empty, so it depends on hasInfoChanged having
     * run.
     */
    public boolean isEmpty() {
        return (realtimeBounds == null || realtimeBounds.isEmpty()) &&
                (lineNameBounds == null || lineNameBounds.isEmpty());
    }

}
