/*
 * Applies the shared serialization options once, in the object's initializer, on first use of the
 * object; flags is always zero.
 */
package ellazo

internal object JsonSettings {

    @JvmField
    val flags: Int = 0

    init {
        SerializationConfig.apply({
            strictMode = true
            explicitNullsEnabled = true
            useArrayPolymorphism = true
            ignoreUnknownKeysFlag = true
            coerceInputValuesFlag = false
            allowSpecialFloatingPointValues = false
        })
    }
}
