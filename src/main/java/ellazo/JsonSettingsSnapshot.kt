/*
 * Copies the settings of a Json instance's configuration, and its serializers module, into plain
 * fields when it is constructed. The fields declared var can be changed afterwards without
 * touching the Json they came from, while the val fields keep the values that were read.
 */
package ellazo

import kotlinx.serialization.json.Json

class JsonSettingsSnapshot(json: Json) {
    @JvmField
    var strictMode: Boolean
    @JvmField
    val prettyPrintEnabled: Boolean
    @JvmField
    var encodeDefaultsEnabled: Boolean
    @JvmField
    var explicitNullsEnabled: Boolean
    @JvmField
    var ignoreUnknownKeysFlag: Boolean
    @JvmField
    var coerceInputValuesFlag: Boolean
    @JvmField
    val classDiscriminator: String
    @JvmField
    val useAlternativeNames: Boolean
    @JvmField
    var allowSpecialFloatingPointValues: Boolean
    /**
     * Nullable, unlike classDiscriminator, so the copied configuration may have no value here.
     */
    @JvmField
    val discriminatorName: String?
    @JvmField
    var useArrayPolymorphism: Boolean
    @JvmField
    val allowTrailingComma: Boolean

    /**
     * Every setting is read from one configuration object, once; later changes to this snapshot's
     * fields do not reach json.
     */
    init {
        val configuration = json.configuration
        strictMode = configuration.strictMode
        prettyPrintEnabled = configuration.prettyPrintEnabled
        encodeDefaultsEnabled = configuration.encodeDefaultsEnabled
        explicitNullsEnabled = configuration.explicitNullsEnabled
        ignoreUnknownKeysFlag = configuration.ignoreUnknownKeysFlag
        coerceInputValuesFlag = configuration.coerceInputValuesFlag
        classDiscriminator = configuration.classDiscriminator
        useAlternativeNames = configuration.useAlternativeNames
        allowSpecialFloatingPointValues = configuration.allowSpecialFloatingPointValues
        discriminatorName = configuration.discriminatorName
        useArrayPolymorphism = configuration.useArrayPolymorphism
        allowTrailingComma = configuration.allowTrailingComma
    }

    /**
     * Property initialisers run in declaration order, so this field is assigned after the init
     * block has copied the configuration.
     */
    @JvmField
    val serializersModule = json.serializersModule
}
