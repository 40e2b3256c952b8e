/*
 * Checked IOException subtype that adds no fields or constructors of its own.
 */
package ellazo;

import java.io.IOException;

public final class ResponseException2 extends IOException {
}
