/*
 * Single-method interface for passing a float mask X percentage to an implementer.
 */
package ellazo;

public interface MaskListener {
    void setMaskXPercentage(float f);
}
