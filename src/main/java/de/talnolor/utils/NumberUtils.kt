package de.talnolor.utils

/** This number with at least [digits] digits, zeros in front: 7 with 2 digits is "07". */
fun Int.toStringWithLeadingZeros(digits: Int): String = toString().padStart(digits, '0')
