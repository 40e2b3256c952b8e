package ellazo

import kotlin.ranges.IntRange

/**
 * Ensures that [d] lies in the specified range [minimumValue]..[maximumValue].
 *
 * @return [d] if it's in the range, or [minimumValue] if [d] is less than minimum,
 * or [maximumValue] if [d] is greater than maximum.
 */
fun coerceInDouble(d: Double, minimumValue: Double, maximumValue: Double): Double {
    // An inverted range is rejected before any comparison, so no input value is ever returned for
    // it.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (d < minimumValue) return minimumValue
    if (d > maximumValue) return maximumValue
    return d
}

/**
 * Ensures that [i] lies in the specified range [minimumValue]..[maximumValue].
 *
 * @return [i] if it's in the range, or [minimumValue] if [i] is less than minimum,
 * or [maximumValue] if [i] is greater than maximum.
 */
fun coerceInInt(i: Int, minimumValue: Int, maximumValue: Int): Int {
    // Bounds equal to each other are allowed and always return that bound.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (i < minimumValue) return minimumValue
    if (i > maximumValue) return maximumValue
    return i
}

/**
 * Ensures that [l] lies in the specified range [minimumValue]..[maximumValue].
 *
 * @return [l] if it's in the range, or [minimumValue] if [l] is less than minimum,
 * or [maximumValue] if [l] is greater than maximum.
 */
fun coerceInLong(l: Long, minimumValue: Long, maximumValue: Long): Long {
    // Checks are ordered so a value below the minimum never reaches the maximum test.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (l < minimumValue) return minimumValue
    if (l > maximumValue) return maximumValue
    return l
}

/**
 * Returns this..i-1; when i is Int.MIN_VALUE, i - 1 would overflow to Int.MAX_VALUE, so the empty
 * range is returned instead.
 */
infix fun Int.until(i: Int): IntRange {
    if (i <= Int.MIN_VALUE) return IntRange.EMPTY
    return this..i - 1
}

/**
 * Replaces the step but keeps first and last; a step of 2 on 1..6 gives 1, 3, 5.
 */
fun IntRange.withStep(step: Int): IntProgression {
    if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
    // keep the direction of the original range
    val stepSignum = if (this.step > 0) step else -step
    return IntProgression.fromClosedRange(first, last, stepSignum)
}
