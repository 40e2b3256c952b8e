/*
 * Makes a FrameLayout square. It measures normally, takes the measured width or height according
 * to calculationBase, caps that at maxSize when maxSize is positive, and measures again with both
 * sides fixed at that size. Example: a measured size of 300 by 200 with base 1 and maxSize 250
 * gives 250 by 250.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import de.talnolor.common.R;

public class SquareFrameLayout extends FrameLayout {

    /**
     * 1 uses the width and 2 uses the height; any other value makes onMeasure throw
     * IllegalArgumentException. The default is 1.
     */
    public int calculationBase;
    /**
     * A value of 0 or less means there is no cap.
     */
    public int maxSize;

    public SquareFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        TypedArray value = getContext().getTheme().obtainStyledAttributes(attributeSet,
                R.styleable.SquareFrameLayout, 0, 0);
        try {
            calculationBase = value.getInteger(R.styleable.SquareFrameLayout_calculationBase, 1);
            maxSize = value.getDimensionPixelSize(R.styleable.SquareFrameLayout_maxSize, 0);
        } finally {
            value.recycle();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass only supplies the measured width and height to choose from.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        int size;
        switch (calculationBase) {
            case 1:
                size = width;
                break;
            case 2:
                size = height;
                break;
            default:
                throw new IllegalArgumentException("calculationBase had unknown value! " + calculationBase);
        }

        if (maxSize > 0) {
            size = Math.min(size, maxSize);
        }

        // The second pass fixes both sides EXACTLY at size, so the children are measured within
        // the square.
        widthMeasureSpec = heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * A re-layout is requested only when the value actually changes; the same holds for
     * setMaxSize.
     */
    public void setCalculationBase(int newCalculationBase) {
        if (calculationBase != newCalculationBase) {
            calculationBase = newCalculationBase;
            requestLayout();
        }
    }

    public void setMaxSize(int newMaxSize) {
        if (maxSize != newMaxSize) {
            maxSize = newMaxSize;
            requestLayout();
        }
    }
}
