/*
 * Immutable pair of a text and an enabled flag.
 */
package ellazo;

public final class TaggedString {
  public final String text;
  public final boolean enabled;

  public TaggedString(String text, boolean enabled) {
    this.text = text;
    this.enabled = enabled;
  }
}
