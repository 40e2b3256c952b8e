/*
 * Parses base-10 strings into Int or Long without exceptions, returning null on empty input, a
 * bare sign, a non-digit character or overflow.
 */
package ellazo

open class NumberParsing

fun throwInvalidNumber(input: String): Nothing =
  throw NumberFormatException("Invalid number format: '$input'")

fun String.parseInt(): Int? {
  10.checkRadix()
  val length = this.length
  if (length == 0) return null

  var index: Int = 0
  val firstChar = this[index]
  val isNegative: Boolean
  val limit: Int

  // Both '+' and '-' sort below '0', so only a leading sign enters this branch; a lone sign
  // returns null.
  if (firstChar < '0') {
    if (length == 1) return null
    when (firstChar) {
      '-' -> {
        isNegative = true
        limit = Int.MIN_VALUE
      }
      '+' -> {
        isNegative = false
        limit = -Int.MAX_VALUE
      }
      else -> return null
    }
    index++
  } else {
    isNegative = false
    limit = -Int.MAX_VALUE
  }

  // Any result below multmin would overflow when multiplied by ten, so the loop rejects it first.
  val multmin = limit / 10
  var result = 0

  // Accumulates negatively so that the minimum value can be represented
  while (index < length) {
    val digit = Character.digit(this[index].code, 10)
    if (digit < 0) return null
    if (result < multmin) return null
    result *= 10
    // For "2147483648", result is -2147483640 after the multiply and limit + digit is -2147483639,
    // so the string is rejected.
    if (result < limit + digit) return null
    index++
    result -= digit
  }

  // The value was built as a negative number, so "-2147483648" returns Int.MIN_VALUE unchanged.
  return if (isNegative) result else -result
}

/**
 * Mirrors parseInt with Long limits.
 */
fun String.parseLong(): Long? {
  10.checkRadix()
  val length = this.length
  if (length == 0) return null

  var index: Int = 0
  val firstChar = this[index]
  val isNegative: Boolean
  val limit: Long

  if (firstChar < '0') {
    if (length == 1) return null
    when (firstChar) {
      '-' -> {
        isNegative = true
        limit = Long.MIN_VALUE
      }
      '+' -> {
        isNegative = false
        limit = -Long.MAX_VALUE
      }
      else -> return null
    }
    index++
  } else {
    isNegative = false
    limit = -Long.MAX_VALUE
  }

  val multmin = limit / 10
  var result = 0L

  // Accumulates negatively so that the minimum value can be represented
  while (index < length) {
    val digit = Character.digit(this[index].code, 10)
    if (digit < 0) return null
    if (result < multmin) return null
    result *= 10
    if (result < limit + digit) return null
    index++
    result -= digit
  }

  return if (isNegative) result else -result
}
