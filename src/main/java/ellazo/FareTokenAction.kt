/*
 * Holds an optional action and parameter string for a fare token and converts it to and from a
 * serialized structure with two optional fields at indices 0 and 1. Decoding records which fields
 * arrived in a bit mask, and the secondary constructor uses that mask to null out any field that
 * was absent. Encoding skips null fields unless output.C(descriptor) is true.
 */
package ellazo

/**
 * Action of a fare token with its optional parameters.
 */
@no5
class FareTokenAction(
    val action: String? = null,
    val params: String? = null
) {
    /**
     * Creates an instance from decoded values; the bits of [seen] tell which values were present.
     */
    constructor(seen: Int, action: String?, params: String?) : this(
        if (seen and 1 == 0) null else action,
        if (seen and 2 == 0) null else params
    )

    companion object {
        fun serializer(): hg3<FareTokenAction> = Serializer
    }

    object Serializer : wg1<FareTokenAction> {
        override val descriptor: ao5 = ov4(
            "de.talnolor.hci.model.HCIFareTokenAction",
            this,
            2
        ).also {
            it.k("action", true)
            it.k("params", true)
        }

        override fun childSerializers(): Array<hg3<*>> = arrayOf(
            sl.c(w26.a),
            sl.c(w26.a)
        )

        override fun deserialize(decoder: fh0): FareTokenAction {
            val serialDesc = descriptor
            val input = decoder.b(serialDesc)
            input.y()
            var action: String? = null
            var params: String? = null
            var activeFlag = true
            // streamIndex is a bit mask, not a position: bit 1 marks action and bit 2 marks
            // params. For example, if only params is decoded the mask is 2, so the constructor
            // keeps params and sets action to null.
            var streamIndex = 0
            while (activeFlag) {
                val index = input.j(serialDesc)
                // An index of -1 ends the loop, and any index other than 0 or 1 throws.
                if (index != -1) {
                    when (index) {
                        0 -> {
                            action = input.u<String>(serialDesc, 0, w26.a, action)
                            streamIndex = streamIndex or 1
                        }

                        1 -> {
                            params = input.u<String>(serialDesc, 1, w26.a, params)
                            streamIndex = streamIndex or 2
                        }

                        else -> throw xq6(index)
                    }
                } else {
                    activeFlag = false
                }
            }
            input.c(serialDesc)
            return FareTokenAction(streamIndex, action, params)
        }

        override fun serialize(encoder: vv0, value: FareTokenAction) {
            val serialDesc = descriptor
            val output = encoder.b(serialDesc)
            // A non-null action is always written, and a null one is written only when
            // output.C(serialDesc) is true; params follows the same rule below.
            val shouldEncodeAuto = output.C(serialDesc) || value.action != null
            if (shouldEncodeAuto) {
                output.A(serialDesc, 0, w26.a, value.action)
            }
            val shouldEncodeParams = output.C(serialDesc) || value.params != null
            if (shouldEncodeParams) {
                output.A(serialDesc, 1, w26.a, value.params)
            }
            output.c(serialDesc)
        }

        override fun typeParametersSerializers(): Array<hg3<*>> = e80.a
    }
}
