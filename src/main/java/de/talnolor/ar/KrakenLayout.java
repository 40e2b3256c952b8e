/*
 * An absolute layout that paints white, anti-aliased, 5-pixel line segments beneath its child
 * views. Callers hand over the segment coordinates through setKrakens, and the next draw uses
 * them.
 */
package de.talnolor.ar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.AbsoluteLayout;

public class KrakenLayout extends AbsoluteLayout {

    /**
     * Laid out as Canvas.drawLines expects, four floats per segment (x0, y0, x1, y1); null draws
     * nothing.
     */
    public float[] krakens = null;
    public Paint paint;
    public Point headPosition;


    public KrakenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // initialize the paint class
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setARGB(255, 255, 255, 255);
        paint.setStrokeWidth(5f);

    }

    /**
     * Draws the kraken lines below the child views.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        if (krakens != null) {
            canvas.drawLines(krakens, paint);
        }

        // Drawing the lines before the children keeps the children on top.
        super.dispatchDraw(canvas);
    }

    public void setHeadPosition(int x, int y) {
        headPosition = new Point(x, y);
    }

    public void setKrakens(float[] krakens) {
        this.krakens = krakens;
    }
}
