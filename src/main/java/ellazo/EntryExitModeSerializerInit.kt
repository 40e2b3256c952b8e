/*
 * Builds the enum serializer for EntryExitMode under a fixed serial name, pairing each constant
 * with its name and no annotations.
 */
package ellazo

import kotlin.Function0

internal object EntryExitModeSerializerInit : Function0<Any?> {
    override fun invoke(): Any? {
        return buildEnumDescriptor(
            "de.talnolor.hci.model.HCIHimMatchEntryExitMode",
            EntryExitMode.values(),
            arrayOf("INOUT", "NONE"),
            arrayOfNulls<Array<Annotation>>(2)
        )
    }
}
