package ellazo;

/**
 * Wraps a long timestamp value.
 */
public final class Timestamp {
  /**
   * Immutable; this class fixes no unit or epoch.
   */
  public final long value;

  public Timestamp(long value) {
    this.value = value;
  }
}
