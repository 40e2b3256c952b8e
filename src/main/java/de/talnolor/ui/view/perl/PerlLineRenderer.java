/*
 * Holds the measurements, styles, progress values and colours for drawing a vertical line segment
 * with stop markers, and draws walking dots along it. The constructor reads pixel sizes from
 * dimension resources and derives halves and quarters from them by integer division. The setters
 * store progress values and colours and reset gradientY to -1. setMarkerStyle keeps the shared
 * StopDimensions radius and marker row in step with the chosen marker. getPaint hands out one
 * cached anti-aliased Paint per colour, which gets a shader from applyGradient only if gradientY
 * is 0 or more when that Paint is created.
 */
package de.talnolor.ui.view.perl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.SparseArray;

import de.talnolor.common.R;
import de.talnolor.data.TalnolorDataTypes;

import ellazo.StopMarkerCalculator;

public final class PerlLineRenderer {

    public final Context context;
    /**
     * Paints keyed by colour; entries are only ever added, and getPaint does not touch a cached
     * paint's shader again, so a later change of gradientY does not reach it.
     */
    public final SparseArray<Paint> paintCache = new SparseArray<>();
    public final Rect rect = new Rect();

    public int lineWidth;
    public int halfLineWidth;
    public int quarterLineWidth;
    public int majorStopSize;
    public int halfMajorStop;
    public int minorStopSize;
    public int halfMinorStop;
    public int walkDotRadius;
    public int walkDotSpacing;
    public int disruptedGapHalf;

    public TalnolorDataTypes.LineStyle lineStyle = TalnolorDataTypes.LineStyle.NONE;
    public TalnolorDataTypes.LineStyle nextLineStyle = TalnolorDataTypes.LineStyle.NONE;
    public PerlView.MarkerStyle stopType = PerlView.MarkerStyle.NONE;
    public int baseOffset = 0;
    public int maxValue = 100;
    public int midValue = 50;
    public int minValue = 0;
    /**
     * -1 means no gradient, and every progress and colour setter resets it to -1. getPaint calls
     * applyGradient at 0 or more, but applyGradient sets a shader only above 0, so a value of 0
     * leaves the shader null.
     */
    public int gradientY = -1;
    public int gradientStartColor;
    public StopMarkerCalculator.StopDimensions stopDimensions;
    public int padding;
    public int centerX;
    public int quarterLineGap;
    public int mainPadding;
    public int topMargin;
    public int bottomMargin;
    public int startOffset;
    public int dotOffset;
    public int cachedHeight;

    public PerlLineRenderer(Context ctx, StopMarkerCalculator.StopDimensions dimensionsBuilder) {
        context = ctx;
        stopDimensions = dimensionsBuilder;

        Resources res = ctx.getResources();
        lineWidth = res.getDimensionPixelSize(R.dimen.haf_perl_line_width);
        // Integer halving drops the odd pixel: a 5 px line gives halfLineWidth 2 and
        // quarterLineWidth 1.
        halfLineWidth = lineWidth / 2;
        minorStopSize = res.getDimensionPixelSize(R.dimen.haf_perl_minor_stop_size);
        halfMinorStop = minorStopSize / 2;
        quarterLineWidth = halfLineWidth / 2;
        majorStopSize = res.getDimensionPixelSize(R.dimen.haf_perl_major_stop_size);
        halfMajorStop = majorStopSize / 2;
        quarterLineGap = halfLineWidth / 2;

        int walkDotSize = res.getDimensionPixelSize(R.dimen.haf_perl_walk_dot_size);
        walkDotRadius = walkDotSize / 2;
        int walkDotDistance = res.getDimensionPixelSize(R.dimen.haf_perl_walk_dot_distance);
        // Centre-to-centre distance between walk dots: a 6 px dot with a 4 px gap gives spacing 10
        // and radius 3.
        walkDotSpacing = walkDotSize + walkDotDistance;

        // stopType is still NONE at this point, so getStopDiameter() returns 0 and the radius
        // stored here is 0; setMarkerStyle recomputes it.
        StopMarkerCalculator.StopDimensions sd = stopDimensions;
        sd.stopRadius = getStopDiameter() / 2;
        sd.markerY = sd.calculateMarkerY();

        int disruptedGap = res.getDimensionPixelSize(R.dimen.haf_perl_line_disrupted_gap);
        disruptedGapHalf = disruptedGap / 2;
    }

    public final void drawWalkDots(Canvas canvas, int top, int bottom, Paint paint) {
        int spacing = walkDotSpacing;
        // Snaps the first dot to a grid of walkDotSpacing shifted by dotOffset, so dots keep their
        // places whatever top is. With spacing 10, radius 3, dotOffset 0 and top 25: 25 % 10 = 5,
        // so the first centre is 25 - 5 + 3 = 23.
        float prevY = top - ((dotOffset + top) % spacing) + walkDotRadius;
        float lastStart = prevY + walkDotRadius;
        // Moves one step down only when the first dot would lie wholly above top; in the example
        // its lower edge is 26, which is not above 25, so the dot at 23 is kept.
        if (lastStart < top) {
            prevY = prevY + spacing;
        }
        while (true) {
            float endY = prevY - walkDotRadius;
            // Stops once a dot's upper edge reaches bottom, so the last dot drawn may reach past
            // bottom.
            if (!(endY < bottom)) break;
            canvas.drawCircle(centerX, prevY, walkDotRadius, paint);
            prevY = prevY + walkDotSpacing;
        }
    }

    public final Paint getPaint(int color) {
        SparseArray<Paint> cache = paintCache;
        Paint paint = cache.get(color);
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(color);
            if (gradientY >= 0) {
                applyGradient(paint);
            }
            cache.put(color, paint);
        }
        return paint;
    }

    /**
     * Doubles the halved size, so an odd resource size loses a pixel: a 13 px major stop gives 12.
     * NONE and any other style give 0.
     */
    public final int getStopDiameter() {
        int radius;
        switch (stopType) {
            case BIG: radius = halfMajorStop; break;
            case SMALL: radius = halfMinorStop; break;
            case GAP: radius = disruptedGapHalf; break;
            default: radius = 0;
        }
        return radius * 2;
    }

    public final void applyGradient(Paint paint) {
        if (gradientY > 0) {
            int gradientY = this.gradientY;
            paint.setShader(new LinearGradient(0, gradientY, 0, gradientY + 1,
                    gradientStartColor, paint.getColor(), Shader.TileMode.CLAMP));
        } else {
            paint.setShader(null);
        }
    }

    /** The progress where the line starts; the gradient is computed anew. */
    public final void setMinProgress(int value) {
        baseOffset = value;
        gradientY = -1;
    }

    public final void setMaxProgress(int value) {
        maxValue = value;
        gradientY = -1;
    }

    /** The progress at the stop marker; -1 for none. */
    public final void setCenterProgress(int value) {
        midValue = value;
        gradientY = -1;
    }

    /** The current progress, drawn as the switch from the expired colour to the line's colour. */
    public final void setProgress(int value) {
        minValue = value;
        gradientY = -1;
    }

    public final void setUpperLineStyle(TalnolorDataTypes.LineStyle style) {
        lineStyle = style;
    }

    public final void setLowerLineStyle(TalnolorDataTypes.LineStyle style) {
        nextLineStyle = style;
    }

    /** A new marker style changes the marker's radius and with it its row. */
    public final void setMarkerStyle(PerlView.MarkerStyle style) {
        // An unchanged style skips the recalculation; the radius is written before
        // calculateMarkerY runs.
        if (stopType != style) {
            stopType = style;
            stopDimensions.stopRadius = getStopDiameter() / 2;
            stopDimensions.markerY = stopDimensions.calculateMarkerY();
        }
    }

    public final void setUpperLineColor(int color) {
        // The upper line colour is kept in mainPadding, the lower line colour in topMargin and the
        // marker colour in bottomMargin.
        mainPadding = color;
        gradientY = -1;
    }

    public final void setLowerLineColor(int color) {
        topMargin = color;
        gradientY = -1;
    }

    public final void setMarkerColor(int color) {
        bottomMargin = color;
        gradientY = -1;
    }

    public final void setExpiredColor(int color) {
        gradientStartColor = color;
        gradientY = -1;
    }
}
