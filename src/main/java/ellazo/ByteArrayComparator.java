/*
 * Orders byte arrays first by length, then by the first differing byte, compared as a signed
 * value.
 */
package ellazo;

import java.util.Comparator;

public final class ByteArrayComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        byte[] array1 = (byte[]) o1;
        byte[] array2 = (byte[]) o2;

        if (array1.length != array2.length) {
            // A shorter array always sorts first, so {9} comes before {0, 0} whatever the
            // contents.
            return array1.length - array2.length;
        }

        for (int i = 0; i < array1.length; ++i) {
            byte byte1 = array1[i];
            byte byte2 = array2[i];
            if (byte1 != byte2) {
                // Bytes are signed: for {1, 2} against {1, -1}, 2 - (-1) = 3, so the first array
                // sorts later.
                return byte1 - byte2;
            }
        }

        return 0;
    }
}
