/*
 * Builds the enum serializer for MatchEquivStopTypes under a fixed serial name, pairing all nine
 * constants with their names and no annotations.
 */
package ellazo

import kotlin.Function0

internal object MatchEquivalentStopTypesSerializerInit : Function0<Any?> {
    override fun invoke(): Any? {
        return buildEnumDescriptor(
            "de.talnolor.hci.model.HCIHimMatchMatchEquivalentStopTypes",
            MatchEquivStopTypes.values(),
            arrayOf("B", "CONFIG", "F", "H", "S", "SF", "SFV", "SV", "V"),
            arrayOfNulls<Array<Annotation>>(9)
        )
    }
}
