/*
 * Serializable enum whose serial names match the constant names. toString returns the same stored
 * string, so each constant prints as its serial name, for example NOT_MATCHED.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchMatchEquivalentStopsMode")
public enum class MatchEquivStopsMode(private val value: String) {
        @SerialName("ALWAYS")
        ALWAYS("ALWAYS"),
        @SerialName("CONFIG")
        CONFIG("CONFIG"),
        @SerialName("NEVER")
        NEVER("NEVER"),
        @SerialName("NOT_MATCHED")
        NOT_MATCHED("NOT_MATCHED"),
        @SerialName("NO_STOP")
        NO_STOP("NO_STOP");

        public override fun toString(): String = value
    }
