/*
 * Left-pads an Int's decimal digits with zeros, e.g. 7 → "007".
 */
package de.talnolor.utils

fun Int.toStringWithLeadingZeros(digits: Int): String = toString().padStart(digits, '0')
