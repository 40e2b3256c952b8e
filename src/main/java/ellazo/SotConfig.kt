package ellazo

import de.talnolor.data.TalnolorDataTypes

/**
 * Settings for a SOT search in the given [mode] with up to three optional string parameters.
 */
class SotConfig(val mode: TalnolorDataTypes.SotMode, val firstValue: String?, val secondValue: String?, val thirdValue: String?)
