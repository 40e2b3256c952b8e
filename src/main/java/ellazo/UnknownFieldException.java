/*
 * Serialization error whose message carries the index of the unrecognised field.
 */
package ellazo;

public final class UnknownFieldException extends kotlinx.serialization.SerializationException {
  public UnknownFieldException(int field) {
    super("An unknown field for index " + field);
  }
}
