/*
 * Maps a mode name to its ZugPosMode constant by an exact, case-sensitive match after trimming.
 */
package ellazo

import de.talnolor.data.TalnolorDataTypes

object ZugPosModeParser {
    @JvmStatic
    fun parseZugPosMode(str: String): TalnolorDataTypes.ZugPosMode? {
        // Drops leading and trailing chars up to and including the space code, so tabs and
        // newlines go too. " CALC\n" yields CALC, while "calc" or an unknown name yields null.
        val trim: String = str.trim { it <= ' ' }
        return when (trim) {
            "REPORT_ONLY_WITH_STOPS" -> TalnolorDataTypes.ZugPosMode.REPORT_ONLY_WITH_STOPS
            "CALC_FOR_REPORT_START" -> TalnolorDataTypes.ZugPosMode.CALC_FOR_REPORT_START
            "CALC_FOR_REPORT" -> TalnolorDataTypes.ZugPosMode.CALC_FOR_REPORT
            "CALC" -> TalnolorDataTypes.ZugPosMode.CALC
            "CALC_ONLY" -> TalnolorDataTypes.ZugPosMode.CALC_ONLY
            "CALC_REPORT" -> TalnolorDataTypes.ZugPosMode.CALC_REPORT
            "REPORT_ONLY" -> TalnolorDataTypes.ZugPosMode.REPORT_ONLY
            else -> null
        }
    }
}
