/*
 * Draws a vertical route column: a start icon at the top, a target icon at the bottom, a connector
 * bar between them, and via markers lined up with externally supplied anchor views. Icons and
 * colours come from styled attributes with drawable, colour and dimension defaults, and each icon
 * is turned into a bitmap once in the constructor. onMeasure sizes the view from the start bitmap
 * and connector padding. Each onDraw pass recomputes every position from the current size into the
 * public coordinate fields, so setViaAnchorViews only has to store the anchors and invalidate.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import de.talnolor.common.R;
import de.talnolor.utils.GraphicUtils;
import de.talnolor.utils.ViewUtils;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AbAnIconView extends View {

    /**
     * Anchors are held weakly so this view does not keep them alive; a cleared reference yields
     * null from get() and is handed to ViewUtils.isVisible like any other anchor.
     */
    public final ArrayList<WeakReference<View>> viaAnchorViews = new ArrayList<>();

    /**
     * The position fields below are overwritten on every onDraw, so values set from outside last
     * only until the next draw.
     */
    public int startIconX;
    public int viaIconX;
    public int targetIconY;

    public int viaIconRes;
    public int targetIconRes;
    public int startIconRes;

    public Rect viaRect;
    public Rect connectorRect;
    public int connectorPaddingVertical;

    public Bitmap startBitmap;
    public Bitmap targetBitmap;
    public Bitmap viaBitmap;

    public int connectorLineColorRes;
    public Paint connectorPaint;
    public Paint viaPaint;
    public int connectorLineWidth;
    public int connectorX;

    public boolean showConnector;

    public AbAnIconView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.AbAnIconView, 0, 0);
        try {
            startIconRes = a.getResourceId(R.styleable.AbAnIconView_startIcon, de.talnolor.android.R.drawable.haf_ic_loc_start);
            targetIconRes = a.getResourceId(R.styleable.AbAnIconView_targetIcon, de.talnolor.android.R.drawable.haf_ic_loc_dest);
            viaIconRes =  a.getResourceId(R.styleable.AbAnIconView_viaIcon, de.talnolor.android.R.drawable.haf_shape_via_circle);
            connectorLineColorRes =  a.getResourceId(R.styleable.AbAnIconView_connectorLineColor, de.talnolor.android.R.color.haf_aban_connector_color);
            connectorLineWidth =  a.getDimensionPixelSize(R.styleable.AbAnIconView_connectorLineWidth, (int) getResources().getDimension(de.talnolor.android.R.dimen.haf_aban_connector_width));
        } finally {
            a.recycle();
        }

        connectorRect = new Rect();

        Resources resources = getContext().getResources();
        startBitmap = GraphicUtils.toBitmapOrNull(ContextCompat.getDrawable(getContext(), startIconRes));
        targetBitmap = GraphicUtils.toBitmapOrNull(ContextCompat.getDrawable(getContext(), targetIconRes));
        viaBitmap = GraphicUtils.toBitmapOrNull(ContextCompat.getDrawable(getContext(), viaIconRes));

        connectorPaddingVertical = resources.getDimensionPixelSize(de.talnolor.android.R.dimen.haf_aban_connector_padding_vertical);

        connectorPaint = new Paint();
        connectorPaint.setColor(ContextCompat.getColor(getContext(), connectorLineColorRes));

        viaRect = new Rect();

        viaPaint = new Paint();
        viaPaint.setColor(ContextCompat.getColor(getContext(), de.talnolor.android.R.color.haf_bg_neutral));
    }


    @Override
    public final int getSuggestedMinimumHeight() {
        // Room for two start-bitmap heights (start and target) plus padding above and below the
        // connector, e.g. 24px icons with 4px padding give 2*24 + 2*4 = 56.
        return Math.max(
                2 * startBitmap.getHeight() + 2 * connectorPaddingVertical,
                super.getSuggestedMinimumHeight()
        );
    }

    @Override
    public final int getSuggestedMinimumWidth() {
        // The width only has to fit the wider of the start icon and the connector bar.
        return Math.max(
                Math.max(
                        startBitmap.getWidth(),
                        connectorLineWidth
                ),
                super.getSuggestedMinimumWidth()
        );
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int calculatedConnectorTop = 0;
        int calculatedConnectorBottom = getHeight();

        int centerX = getWidth() / 2;

        int startBitmapWidth = startBitmap.getWidth();
        int startBitmapHeight = startBitmap.getHeight();
        
        startIconX = centerX - startBitmapWidth / 2;
        // The target icon is placed using the start bitmap's height and, further down, the start
        // icon's x position.
        targetIconY = getHeight() - startBitmapHeight;

        viaIconX = centerX - (viaBitmap.getWidth() / 2);

        connectorX = centerX - (connectorLineWidth / 2);
        // Example: height 100, icon 24, padding 4 gives connector top 28 and targetIconY 76, so
        // bottom is 72 and the bar is 44px tall.
        calculatedConnectorTop = calculatedConnectorTop + startBitmapHeight + connectorPaddingVertical;

        calculatedConnectorBottom = targetIconY - connectorPaddingVertical;

        connectorRect.set(connectorX, calculatedConnectorTop, connectorX + connectorLineWidth, calculatedConnectorBottom);
        // At the minimum height of 56 the same numbers give top 28 and bottom 28, so a bar of 5px
        // or less, or one of zero width, is not drawn.
        showConnector = connectorLineWidth > 0 && calculatedConnectorBottom - calculatedConnectorTop > 5;

        super.onDraw(canvas);

        if (showConnector) {
            canvas.drawRect(connectorRect, connectorPaint);
        }

        if (!viaAnchorViews.isEmpty()) {
            for (WeakReference<View> viewRef : viaAnchorViews) {
                View anchor = viewRef.get();
                if (ViewUtils.isVisible(anchor)) {
                    // getY is relative to each view's parent, so this gives the anchor's offset
                    // inside this view when both share a parent.
                    int centerYRelativeToAnIcon = (int) (anchor.getY() - getY());
                    // Example: offset 50, via icon 12px, anchor 40px, padding 4 gives 50 - 6 + 20
                    // - 8 = 56 as the via icon's top.
                    int anchorTop = centerYRelativeToAnIcon - viaBitmap.getHeight() / 2 + anchor.getHeight() / 2 - 2 * connectorPaddingVertical;
                    // A bar of connector width, painted in viaPaint's colour, spans the via icon
                    // plus padding above and below (52 to 72 in the example), so it covers the
                    // connector where the via icon sits.
                    viaRect.set(connectorX, anchorTop - connectorPaddingVertical, connectorX + connectorLineWidth, anchorTop + viaBitmap.getHeight() + connectorPaddingVertical);
                    canvas.drawRect(viaRect, viaPaint);
                    canvas.drawBitmap(viaBitmap, viaIconX, anchorTop, null);
                }
            }
        }

        // The start and target icons are drawn last, so they sit above the connector and any via
        // bars.
        canvas.drawBitmap(startBitmap, startIconX, 0, null);
        canvas.drawBitmap(targetBitmap, startIconX, targetIconY, null);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST caps the suggested size at the limit, EXACTLY takes the parent's size as is, and
        // UNSPECIFIED or any other mode uses the suggested size.
        final int myWidth = getSuggestedMinimumWidth();
        final int myHeight = getSuggestedMinimumHeight();

        final int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        final int width;
        final int height;
        switch (widthMode) {
            case View.MeasureSpec.AT_MOST:
                width = Math.min(myWidth, widthSize);
                break;
            case View.MeasureSpec.UNSPECIFIED:
                width = myWidth;
                break;
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            default:
                width = myWidth;
        }
        switch (heightMode) {
            case View.MeasureSpec.AT_MOST:
                height = Math.min(myHeight, heightSize);
                break;
            case View.MeasureSpec.UNSPECIFIED:
                height = myHeight;
                break;
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            default:
                height = myHeight;
        }
        setMeasuredDimension(width, height);
    }


    public void setViaAnchorViews(List<View> viaAnchorViews) {
        // The list is replaced rather than merged, so a second call drops the earlier anchors.
        this.viaAnchorViews.clear();
        for (View viaAnchorView : viaAnchorViews) {
            this.viaAnchorViews.add(new WeakReference<>(viaAnchorView));
        }
        invalidate();
    }

}
