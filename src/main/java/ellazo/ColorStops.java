/*
 * Holds parallel arrays of gradient colors and their positions. The stops are built from lists or
 * from two or three colors spread evenly.
 */
package ellazo;

import java.util.ArrayList;

public final class ColorStops {
    public final int[] colors;
    public final float[] positions;

    public ColorStops(ArrayList<Integer> colors, ArrayList<Float> positions) {
        // The count comes from colors alone, so positions must have at least that many entries or
        // get throws. Extra positions are ignored, and a null element throws when it is unboxed.
        var colorsAndPositionsCount = colors.size();

        this.colors = new int[colorsAndPositionsCount];
        this.positions = new float[colorsAndPositionsCount];
        for (int i = 0; i < colorsAndPositionsCount; ++i) {
            this.colors[i] = colors.get(i);
            this.positions[i] = positions.get(i);
        }
    }

    public ColorStops(int c1, int c2) {
        colors = new int[]{c1, c2};
        positions = new float[]{0.f, 1.f};
    }

    public ColorStops(int c1, int c2, int c3) {
        colors = new int[]{c1, c2, c3};
        // With three colors the middle one sits at 0.5, halfway between the ends.
        positions = new float[]{0.f, .5f, 1.f};
    }
}
