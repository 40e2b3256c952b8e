/*
 * Converts between an Int and its binary-digit string; unparsable or overflowing text yields 0.
 */
@file:JvmName("TalnolorProductsUtils")

package de.talnolor.utils

fun getProductSetAsInt(fromString: String): Int = try {
    fromString.trim().toInt(2)
} catch (e: NumberFormatException) {
    0
}

fun getProductSetAsString(fromInt: Int): String = Integer.toBinaryString(fromInt).trim()
