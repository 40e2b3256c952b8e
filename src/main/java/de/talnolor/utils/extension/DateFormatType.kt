package de.talnolor.utils.extension

/**
 * The date formats that getDateText picks a pattern resource for.
 */
enum class DateFormatType {
    NORMAL,
    SHORT,
    SHORT_NODAY,
    VERY_SHORT,
    LONG,
    DESCRIPTION
}
