/*
 * Unchecked exception whose fixed message reports that required fields were missing, without
 * naming them.
 */
package ellazo;

public final class MissingFieldsException extends RuntimeException {
    private static final long serialVersionUID = -7466929953374883507L;

    public MissingFieldsException() {
        super("Message was missing required fields."
                + "  (Lite runtime could not determine which fields were missing).");
    }

}
