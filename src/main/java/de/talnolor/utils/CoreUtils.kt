package de.talnolor.utils

import org.json.JSONException
import org.json.JSONObject

/**
 * True only for true: null, like false, is not true.
 */
fun Boolean?.isItTrue(): Boolean = this == true

/**
 * Returns the value under [key] as an int, or null when the key is missing, JSON null or not a number.
 */
fun JSONObject.getIntOrNull(key: String): Int? =
    if (isNull(key)) null else try { getInt(key) } catch (e: JSONException) { null }

/**
 * Returns the value under [key] as a double, or null when the key is missing, JSON null or not a number.
 */
fun JSONObject.getDoubleOrNull(key: String): Double? =
    if (isNull(key)) null else try { getDouble(key) } catch (e: JSONException) { null }

/**
 * Returns the value under [key] as a string, or null when the key is missing or JSON null.
 */
fun JSONObject.getStringOrNull(key: String): String? =
    if (isNull(key)) null else getString(key)
