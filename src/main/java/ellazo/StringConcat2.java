/*
 * Builds a StringBuilder from alternating strings and ints, e.g. "x", 1, "y", 2, "z" gives
 * "x1y2z".
 */
package ellazo;

public final class StringConcat2 {
    public static StringBuilder concat(String part0, int part1, String part2, int part3, String part4) {
        return new StringBuilder(part0).append(part1).append(part2).append(part3).append(part4);
    }
}
