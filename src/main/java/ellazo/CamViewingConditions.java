/*
 * Holds the precomputed viewing-condition parameters of a colour appearance model and builds one
 * shared DEFAULT instance in the static initializer. The initializer reads the white point, matrix
 * and adapting luminance from CamUtils and transforms the white point by the matrix. From these it
 * derives the adaptation degree, the per-channel factors, the luminance factor and the background
 * terms, then hands them to the constructor, which only stores them.
 */
package ellazo;

import androidx.core.content.res.CamUtils;

/**
 * A struct describing information about the default viewing conditions.
 */
public final class CamViewingConditions {
    /**
     * Standard viewing conditions.
     */
    public static final CamViewingConditions DEFAULT;

    /**
     * Ratio of the background luminance to the white point luminance.
     */
    public final float n;

    /**
     * Achromatic response of the white point.
     */
    public final float aw;

    /**
     * DEFAULT sets this to 0.725 / n^0.2 and passes the same value as ncb.
     */
    public final float nbb;

    public final float ncb;

    /**
     * Exponential non-linearity.
     */
    public final float c;

    /**
     * DEFAULT passes 1.0 here.
     */
    public final float nc;

    /**
     * Per-channel factors for the color adaptation.
     */
    public final float[] rgbD;

    /**
     * Luminance-level adaptation factor.
     */
    public final float fl;

    /**
     * Fourth root of {@link #fl}.
     */
    public final float fLRoot;

    /**
     * DEFAULT computes this as sqrt(n) + 1.48.
     */
    public final float z;

    static {
        float[] whitePoint = CamUtils.whitePoint;
        // Adapting luminance
        float adaptingLuminance = (float) (CamUtils.getAdaptingLuminance() * 63.66197723675813 / 100.0);
        float[][] matrix = CamUtils.matrix;

        // White point transformed by the matrix
        float rW = matrix[0][0] * whitePoint[0] + matrix[0][1] * whitePoint[1] + matrix[0][2] * whitePoint[2];
        float gW = matrix[1][0] * whitePoint[0] + matrix[1][1] * whitePoint[1] + matrix[1][2] * whitePoint[2];
        float bW = matrix[2][0] * whitePoint[0] + matrix[2][1] * whitePoint[1] + matrix[2][2] * whitePoint[2];

        float cOffset;
        float cBase;
        // The branch taken gives c = 0.100000046 + 0.59, about 0.69.
        if (1.0f >= 0.9) {
            cOffset = 0.100000046f;
            cBase = 0.59f;
        } else {
            cOffset = 0.12999998f;
            cBase = 0.525f;
        }
        float c = cOffset + cBase;

        // Degree of adaptation, clamped to [0, 1]
        float d = (1.0f - (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f) * 0.2777778f) * 1.0f;
        double dValue = d;
        // The raw degree of adaptation is clamped into [0, 1] before it weights the channel
        // factors.
        if (dValue > 1.0) {
            d = 1.0f;
        } else if (dValue < 0.0) {
            d = 0.0f;
        }

        // Each factor blends full adaptation (100 / channel white) with none (1) by d; with d = 1
        // the red factor is 100 / rW, and with d = 0 every factor is 1.
        float[] rgbD = {
            100.0f / rW * d + 1.0f - d,
            100.0f / gW * d + 1.0f - d,
            100.0f / bW * d + 1.0f - d
        };

        // k shrinks toward 0 as luminance grows, so k4 fades out and fl is then led by the
        // cube-root term.
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;

        // Luminance-level adaptation factor
        float fl = 0.1f * k4F * k4F * (float) Math.cbrt(adaptingLuminance * 5.0) + k4 * adaptingLuminance;

        // n uses the unscaled adapting luminance from CamUtils, not the scaled adaptingLuminance
        // used for d, k and fl.
        float n = CamUtils.getAdaptingLuminance() / whitePoint[1];
        double nValue = n;
        float z = (float) Math.sqrt(nValue) + 1.48f;
        float nbb = 0.725f / (float) Math.pow(nValue, 0.2);

        // Compressed channel responses of the adapted white point, each (factor · fl · channel /
        // 100)^0.42.
        float[] rgbAFactors = new float[3];
        rgbAFactors[0] = (float) Math.pow(rgbD[0] * fl * rW / 100.0, 0.42);
        rgbAFactors[1] = (float) Math.pow(rgbD[1] * fl * gW / 100.0, 0.42);
        float bA = (float) Math.pow(rgbD[2] * fl * bW / 100.0, 0.42);
        rgbAFactors[2] = bA;
        float rA = rgbAFactors[0];
        float gA = rgbAFactors[1];

        // aw weights each response as 400·x / (x + 27.13), red by 2, green by 1 and blue by 0.05,
        // then scales the sum by nbb.
        DEFAULT = new CamViewingConditions(n,
                (400.0f * bA / (bA + 27.13f) * 0.05f
                + (rA * 400.0f / (rA + 27.13f) * 2.0f + gA * 400.0f / (gA + 27.13f))) * nbb, nbb, nbb, c, 1.0f,
                rgbD, fl, (float) Math.pow(fl, 0.25), z);
    }

    /**
     * Stores every argument as given; rgbD keeps the caller's array reference.
     */
    public CamViewingConditions(float n, float aw, float nbb, float ncb, float c, float nc,
            float[] rgbD, float fl, float fLRoot, float z) {
        this.n = n;
        this.aw = aw;
        this.nbb = nbb;
        this.ncb = ncb;
        this.c = c;
        this.nc = nc;
        this.rgbD = rgbD;
        this.fl = fl;
        this.fLRoot = fLRoot;
        this.z = z;
    }

}
