/*
 * Color arithmetic on packed ARGB ints: converting XYZ to an sRGB color, blending two colors
 * linearly, compositing one color over another, and replacing alpha.
 */
package ellazo;

import android.graphics.Color;

public final class ColorUtils {
    public static final ThreadLocal<double[]> xyzBuffer = new ThreadLocal<>();

    /**
     * Expects X, Y and Z on a 0..100 scale, because each linear channel is divided by 100 before
     * gamma correction.
     */
    public static int xyzToColor(double x, double y, double z) {
        double x2 = (3.2406d * x) + (-1.5372d * y) + (-0.4986d * z);
        double y2 = (-0.9689d * x) + (1.8758d * y) + (0.0415d * z);
        double z2 = (0.0557d * x) + (-0.204d * y) + (1.057d * z);
        return Color.rgb(gammaCorrection(x2 / 100.0d), gammaCorrection(y2 / 100.0d), gammaCorrection(z2 / 100.0d));
    }

    /**
     * f is the weight of i2: 0 returns i's channels, 1 returns i2's, and 0.5 between red 0 and 255
     * gives 127 after truncation.
     */
    public static int blendColors(float f, int i, int i2) {
        float f2 = 1.0f - f;
        return Color.argb((int) ((((float) Color.alpha(i)) * f2) + (((float) Color.alpha(i2)) * f)), (int) ((((float) Color.red(i)) * f2) + (((float) Color.red(i2)) * f)), (int) ((((float) Color.green(i)) * f2) + (((float) Color.green(i2)) * f)), (int) ((f2 * ((float) Color.blue(i))) + (f * ((float) Color.blue(i2)))));
    }

    /**
     * Composites i over i2. Output alpha is 255 - (255 - a2)(255 - a1)/255, so a1 of 128 over a2
     * of 255 stays 255, and each channel weights i2 by a2 times the share that i lets through.
     */
    public static int compositeColors(int i, int i2) {
        int i3;
        int alpha = Color.alpha(i2);
        int alpha2 = Color.alpha(i);
        int i4 = alpha2 * 255;
        int i5 = 255 - alpha2;
        int i6 = 255 - (((255 - alpha) * i5) / 255);
        // When both colors are fully transparent, alpha is 0 and every channel is set to 0, which
        // avoids dividing by zero.
        if (i6 == 0) {
            i3 = 0;
        } else {
            i3 = ((Color.red(i2) * alpha * i5) + (Color.red(i) * i4)) / (i6 * 255);
        }
        int i7 = i6 == 0 ? 0 : ((Color.green(i2) * alpha * i5) + (Color.green(i) * i4)) / (i6 * 255);
        return Color.argb(i6, i3, i7, i6 != 0 ? ((Color.blue(i2) * alpha * i5) + (Color.blue(i) * i4)) / (i6 * 255) : 0);
    }

    public static int withAlpha(int i, int i2) {
        if (i2 < 0 || i2 > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // Keeps the low 24 RGB bits and puts i2 into the top byte; for example, 0xFF112233 with
        // 128 gives 0x80112233.
        return (i & 16777215) | (i2 << 24);
    }

    // Applies the sRGB transfer curve and scales the result to a clamped 0..255 channel value.
    private static int gammaCorrection(double d) {
        if (d > 0.0031308d) {
            d = ((Math.pow(d, 0.4166666666666667d) * 1.055d) - 0.055d) * 255.0d;
        } else {
            d = d * 12.92d * 255.0d;
        }
        int round = (int) Math.round(d);
        // Clamps to 0..255, so negative inputs give 0 and inputs above 1.0 saturate at 255.
        if (round < 0) {
            return 0;
        }
        return Math.min(round, 255);
    }
}
