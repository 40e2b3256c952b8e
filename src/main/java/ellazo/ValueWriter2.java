/*
 * Declares a writer for string and boolean values; each method returns a ValueWriter2, so calls
 * can be chained, and may throw IOException.
 */
package ellazo;

import java.io.IOException;

public interface ValueWriter2 {
    ValueWriter2 writeString(String str) throws IOException;

    ValueWriter2 writeBoolean(boolean z) throws IOException;
}
