/*
 * Converts hciVersion to a Double each time it is invoked.
 */
package de.talnolor.utils

internal object HciVersionCodeReader : () -> Double {
    override fun invoke(): Double =
        hciVersion.toDouble()
}
