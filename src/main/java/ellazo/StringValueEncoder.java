/*
 * Encodes a String value by casting the writer to ValueWriter2 and calling its add method.
 */
package ellazo;

import java.io.IOException;

public final class StringValueEncoder implements ValueEncoder {
    @Override
    public final void encode(Object value, Object writer) throws IOException {
        // A non-String value or another writer type fails with ClassCastException.
        String str = (String)value;
        ((ValueWriter2)writer).add(str);
    }
}
