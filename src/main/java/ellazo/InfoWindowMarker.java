/*
 * Draws a bitmap marker at a geographic position and, when it has text and is visible, a
 * speech-bubble info window above it, both turned by the negative map rotation around the marker's
 * screen point. The constructor measures the text and builds the bubble path once, relative to
 * that point; draw, drawInfoWindow and hitTest project the location again on each call. A tap
 * counts only inside the icon rectangle widened by touchSlop and outside the shown bubble; without
 * an icon nothing is drawn and no tap hits.
 */
package ellazo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import de.talnolor.data.GeoPoint;
import de.talnolor.haconmap.R;
import de.talnolor.haconmap.view.MapView;
import de.talnolor.maps.marker.LiveMapMarkerInfoBelowDrawer;

/**
 * Marker mit optionalem Infofenster.
 */
@SuppressWarnings("WeakerAccess")
public class InfoWindowMarker extends MapOverlay {

    public float weight;

    /**
     * The text describing this marker
     */
    public String text;

    /**
     * Whether to display a text above the marker or not
     */
    public boolean visible = false;

    /**
     * Position on the map of this marker
     */
    public GeoPoint location;

    /**
     * Text box size: text bounds plus padding on both sides; both stay 0 when text is null.
     */
    public float boxWidth;
    public float boxHeight;

    /**
     * Set only when text and icon are both present; the bubble's lower edge sits three quarters of
     * this height above the screen point.
     */
    public int iconHeight;

    public Paint fillPaint;
    public Paint borderPaint;
    public Paint textPaint;
    public Paint iconPaint;

    public Bitmap icon;

    public float padding;

    // Toleranz um das Icon, innerhalb der ein Tippen als Treffer gilt
    public int touchSlop;

    // Anchor ist relativer zum Icon wobei 0.5 => Icon mittig 1 => unten rechts 0 => oben links
    public float anchorX = 0.5f, anchorY = 0.5f;

    // Matrix für das Icon auf der Karte
    public final Matrix iconMatrix = new Matrix();
    /**
     * Overwritten by projection.toPixels at the start of each draw and drawInfoWindow call.
     */
    public final Point screenPoint = new Point();
    public Path bubblePath;
    /**
     * Null unless the bubble path was built, which turns off the info-window test in hitTest.
     */
    public RectF bubbleBounds;

    /**
     * Konstruktor
     *
     * @param pos  Position des Markers auf der Karte.
     * @param text Inhalt des Infopop-ups.
     * @param icon Bild des Markers
     */
    public InfoWindowMarker(Context mContext, GeoPoint pos, String text, Bitmap icon) {
        location = pos;

        this.text = text;
        this.icon = icon;

        ViewConfiguration vc = ViewConfiguration.get(mContext);
        touchSlop = vc.getScaledTouchSlop();

        padding = mContext.getResources().getDimension(R.dimen.haf_map_infowindow_padding);

        // initialize Paint objects
        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setTextSize(mContext.getResources().getDimension(R.dimen.haf_map_infowindow_textsize));
        textPaint.setColor(Color.BLACK);

        if (this.text != null) {
            Rect rect = new Rect();
            textPaint.getTextBounds(this.text, 0, this.text.length(), rect);
            // Example: text bounds of 100 by 20 pixels with padding 8 give a box of 116 by 36.
            boxWidth = padding * 2 + rect.right - rect.left;
            boxHeight = padding * 2 + rect.bottom - rect.top;
        }

        Paint.FontMetrics metrics = new Paint.FontMetrics();
        textPaint.getFontMetrics(metrics);

        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);

        borderPaint = new Paint();
        borderPaint.setStrokeWidth(mContext.getResources().getDimension(R.dimen.haf_map_infowindow_border_width));
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStyle(Paint.Style.STROKE);

        bubblePath = new Path();
        if (this.text != null && this.icon != null) {
            iconHeight = icon.getHeight();
            // For a 40 by 40 icon and a 116 by 36 box the path runs tip (0,-20), (-10,-30),
            // (-58,-30), (-58,-66), (58,-66), (58,-30), (10,-30), then closes back to the tip.
            bubblePath.moveTo(0, -iconHeight / 2f);
            bubblePath.lineTo(-icon.getWidth() / 4f, -iconHeight / 4f * 3);
            bubblePath.lineTo(-boxWidth / 2, -iconHeight / 4f * 3);
            bubblePath.lineTo(-boxWidth / 2, -iconHeight / 4f * 3 - boxHeight);
            bubblePath.lineTo(boxWidth / 2, -iconHeight / 4f * 3 - boxHeight);
            bubblePath.lineTo(boxWidth / 2, -iconHeight / 4f * 3);
            bubblePath.lineTo(icon.getWidth() / 4f, -iconHeight / 4f * 3);
            bubblePath.close();

            bubbleBounds = new RectF();
            // Exact bounds of the path, still relative to the marker; hitTest shifts them to the
            // screen point for each test.
            bubblePath.computeBounds(bubbleBounds, true);
        }
    }

    @Override
    public void draw(Canvas canvas, MapView mapView) {
        if (icon == null) return;

        mapView.projection.toPixels(location, screenPoint);

        // ---------------------
        // render icon
        // ---------------------
        iconMatrix.setTranslate(screenPoint.x - anchorX * icon.getWidth(), screenPoint.y - anchorY * icon.getHeight());
        // The translation puts the anchor on the screen point, e.g. anchor 0.5 with a 40 by 40
        // icon at (200,300) puts its top-left at (180,280); the rotation then pivots on that
        // point.
        iconMatrix.postRotate(-mapView.viewState.rotation, screenPoint.x, screenPoint.y);
        canvas.drawBitmap(icon, iconMatrix, iconPaint);
    }

    @Override
    public final void drawInfoWindow(Canvas canvas, MapView mapView) {
        if (icon == null) return;

        mapView.projection.toPixels(location, screenPoint);

        if (text != null && visible) {
            canvas.save();
            canvas.rotate(-mapView.viewState.rotation, screenPoint.x, screenPoint.y);

            // The shared path is moved to the screen point for drawing and moved back right after;
            // without the reverse offset the shifts would add up across frames.
            bubblePath.offset(screenPoint.x, screenPoint.y);
            canvas.drawPath(bubblePath, fillPaint);
            canvas.drawPath(bubblePath, borderPaint);
            bubblePath.offset(-screenPoint.x, -screenPoint.y);
            // Text starts padding inside the box's left edge, with its baseline padding above the
            // box's lower edge.
            canvas.drawText(text, screenPoint.x - boxWidth / 2 + padding, screenPoint.y - iconHeight / 4f * 3 - padding, textPaint);

            canvas.restore();
        }
    }

    @Override
    public final boolean hitTest(MotionEvent event, MapView mapView) {
        if (event.getPointerCount() != 1 || icon == null) return false;

        Point pos = mapView.projection.toPixels(location, null);
        PointF eventPos = new PointF(event.getX(), event.getY());

        // test the info window
        boolean infoWindowHit = false;
        if (visible && bubbleBounds != null) {
            bubbleBounds.offset(pos.x, pos.y);
            infoWindowHit = bubbleBounds.contains((int) eventPos.x, (int) eventPos.y);
            bubbleBounds.offset(-pos.x, -pos.y);
        }

        // test the marker bounds
        RectF hitRect = new RectF(pos.x - anchorX * icon.getWidth() - touchSlop,
                pos.y - anchorY * icon.getHeight() - touchSlop,
                pos.x + (1f - anchorX) * icon.getWidth() + touchSlop,
                pos.y + (1f - anchorY) * icon.getHeight() + touchSlop);
        // Example: a 40 by 40 icon, anchor 0.5 and touchSlop 16 at (200,300) give the rectangle
        // 164..236 by 264..336.
        boolean markerHit = hitRect.contains(eventPos.x, eventPos.y);

        // A tap inside the visible bubble is not a marker hit, even where it also lies in the icon
        // rectangle.
        return !infoWindowHit && markerHit;
    }

    @Override
    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Each axis is checked on its own; a value outside 0..1 leaves that axis unchanged, so
     * setAnchor(0.5f, 1.5f) changes only anchorX.
     */
    public final void setAnchor(float px, float py) {
        if (px >= 0f && px <= 1f) {
            anchorX = px;
        }
        if (py >= 0f && py <= 1f) {
            anchorY = py;
        }
    }

    public void onInfoDrawerSet(LiveMapMarkerInfoBelowDrawer infoDrawer) {
    }

    public void onBitmapSet(Bitmap newBitmap) {
    }
}
