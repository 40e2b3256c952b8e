package ellazo;

/**
 * Positions a StopTimeView offers for a delay (its delayPosition attribute): 1 on the line of the
 * time, 2 on a line of its own, 3 on the time's line only where the platform's time format leaves
 * room. A position's attribute id is its place in that order, from 0.
 */
public final class DelayPositions {

    private DelayPositions() {
    }

    /** The first {@code count} positions, in order. */
    public static int[] getValues(int count) {
        int[] positions = new int[count];
        for (int i = 0; i < count; i++) {
            positions[i] = i + 1;
        }
        return positions;
    }

    public static int getId(int position) {
        return position - 1;
    }
}
