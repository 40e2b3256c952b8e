/*
 * Holds a shared java.util.logging logger named okio.Okio.
 */
package ellazo;

import java.util.logging.Logger;

public final class OkioLogs {
    public static final Logger logger = Logger.getLogger("okio.Okio");
}
