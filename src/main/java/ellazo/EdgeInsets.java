package ellazo;

import android.graphics.Insets;

/**
 * An immutable representation of insets, convertible to and from {@link Insets}.
 */
public final class EdgeInsets {

    /**
     * Empty insets.
     */
    public static final EdgeInsets NONE = new EdgeInsets(0, 0, 0, 0);

    /**
     * The left inset.
     */
    public final int left;

    /**
     * The top inset.
     */
    public final int top;

    /**
     * The right inset.
     */
    public final int right;

    /**
     * The bottom inset.
     */
    public final int bottom;

    /**
     * Constructs a new instance.
     */
    public EdgeInsets(final int left, final int top, final int right, final int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Creates a new instance comprising, for each edge, the maximum of the supplied values.
     */
    public static EdgeInsets max(final EdgeInsets a, final EdgeInsets b) {
        // Each edge is taken on its own: max of (10, 0, 0, 5) and (0, 8, 0, 2) gives (10, 8, 0,
        // 5).
        return of(Math.max(a.left, b.left), Math.max(a.top, b.top), Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
    }

    /**
     * Creates a new instance comprising, for each edge, the supplied values.
     */
    public static EdgeInsets of(final int left, final int top, final int right, final int bottom) {
        // All-zero values always return the shared NONE without allocating; any other values
        // always get a new instance.
        return left == 0 && top == 0 && right == 0 && bottom == 0
                ? NONE
                : new EdgeInsets(left, top, right, bottom);
    }

    /**
     * Creates a new instance that's equal to the supplied {@link Insets}.
     */
    public static EdgeInsets fromPlatform(final Insets insets) {
        // Zero platform insets map to NONE through of.
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    /**
     * @return An {@link Insets} instance that's equal to this instance.
     */
    public Insets toPlatform() {
        return InsetsApi.of(left, top, right, bottom);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match; with a final class this equals an instanceof check.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final EdgeInsets insets = (EdgeInsets) o;
        if (bottom != insets.bottom) {
            return false;
        }
        if (left != insets.left) {
            return false;
        }
        if (right != insets.right) {
            return false;
        }
        return top == insets.top;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, using factor 31, so equal insets
        // hash alike.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    public String toString() {
        return "Insets{" +
                "left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                '}';
    }

    /**
     * Actual instantiation.
     */
    public static final class InsetsApi {

        /**
         * android.graphics.Insets exists only from API level 29, so calls here need that level or
         * newer.
         */
        public static Insets of(final int left, final int top, final int right, final int bottom) {
            return Insets.of(left, top, right, bottom);
        }

    }

}
