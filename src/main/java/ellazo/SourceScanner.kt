/*
 * Forward-only cursor over a string. matches tests the character at position against a predicate
 * and returns false once position reaches the end; advanceIf steps past one matching character,
 * and advanceWhile steps past a run of them.
 */
package ellazo

public class SourceScanner(source: String) {
  public val source: String = source

  public var position: Int = 0

  public fun advanceIf(predicate: (Char) -> Boolean): Boolean {
    val result: Boolean = matches(predicate)
    if (result) {
      position++
    }
    return result
  }

  public fun advanceWhile(predicate: (Char) -> Boolean) {
    if (!matches(predicate)) {
      return
    }
    while (matches(predicate)) {
      position++
    }
  }

  public fun matches(predicate: (Char) -> Boolean): Boolean = position < source.length &&
      predicate(source[position])
}
