/*
 * Reports an IndicatorValue and accepts an alpha value for drawing.
 */
package ellazo;

public interface Indicator {
    IndicatorValue getValue();

    void setAlpha(int alpha);
}
