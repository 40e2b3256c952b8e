package de.talnolor.utils.comparison;

import java.util.Comparator;

/**
 * Compares texts in natural order: runs of digits compare by their number, so "Gate 2" comes
 * before "Gate 10"; other runs compare as text.
 */
public class AlphanumComparator implements Comparator<String> {

    @Override
    public int compare(String first, String second) {
        int i = 0;
        int j = 0;
        while (i < first.length() && j < second.length()) {
            int endI = runEnd(first, i);
            int endJ = runEnd(second, j);
            String runI = first.substring(i, endI);
            String runJ = second.substring(j, endJ);
            int cmp;
            if (Character.isDigit(runI.charAt(0)) && Character.isDigit(runJ.charAt(0))) {
                cmp = new java.math.BigInteger(runI).compareTo(new java.math.BigInteger(runJ));
            } else {
                cmp = runI.compareTo(runJ);
            }
            if (cmp != 0) {
                return cmp;
            }
            i = endI;
            j = endJ;
        }
        return (first.length() - i) - (second.length() - j);
    }

    private static int runEnd(String text, int start) {
        boolean digit = Character.isDigit(text.charAt(start));
        int end = start + 1;
        while (end < text.length() && Character.isDigit(text.charAt(end)) == digit) {
            end++;
        }
        return end;
    }
}
