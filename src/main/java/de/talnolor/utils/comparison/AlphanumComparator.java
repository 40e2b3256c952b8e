package de.talnolor.utils.comparison;

import de.talnolor.utils.TalnolorTextUtils;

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
            String runI = TalnolorTextUtils.getChunk(first, first.length(), i);
            String runJ = TalnolorTextUtils.getChunk(second, second.length(), j);
            int cmp;
            if (Character.isDigit(runI.charAt(0)) && Character.isDigit(runJ.charAt(0))) {
                cmp = new java.math.BigInteger(runI).compareTo(new java.math.BigInteger(runJ));
            } else {
                cmp = runI.compareTo(runJ);
            }
            if (cmp != 0) {
                return cmp;
            }
            i += runI.length();
            j += runJ.length();
        }
        return (first.length() - i) - (second.length() - j);
    }
}
