/*
 * Declares a serializable tariff request model whose two enum-typed fields are encoded through
 * custom enum serializers, and whose constructor ties several properties to lists of version
 * strings through VersionFields. The file-level UseSerializers annotation applies both serializer
 * objects to every property of those enum types in this file, so the class needs no per-property
 * annotations.
 */
@file:UseSerializers(TariffCustomerTypeSerializer::class, TariffRequestTypeSerializer::class)

package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import de.talnolor.hci.model.HCITariffCustomerType
import de.talnolor.hci.model.HCITariffRequestType

/**
 * The serial name fixes the class name written into serialized data, independent of this Kotlin
 * class's own name.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCITariffRequest")
class TariffRequest constructor(
    val genParams: List<TemplateVariable> = emptyList(),
    var tixList: List<ViaLocation> = emptyList(),
    val tvlrProf: List<TravellerProfile> = emptyList(),
    val cId: String? = null,
    val cType: ClassType? = null,
    var directESuiteCall: Boolean = false,
    val jnyCl: Int = 0,
    val rType: RequestType = RequestType.FULL,
    var rmvSortKey: Int? = null,
    var tarMode: String? = null,
    var tixCheck: Boolean = false,
    var trfCtxRecon: String? = null,
    val tvlrProfData: String? = null
) {
    init {
        // register the version-dependent properties with the service versions they are checked against
        VersionFields.reset(emptyList<ViaLocation>(), this::tixList, "DYNAMO.1")
        VersionFields.reset(false, this::directESuiteCall, "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        VersionFields.clear(this::rmvSortKey, "RMV.10", "RMV.11", "RMV.12")
        VersionFields.clear(
            this::tarMode,
            "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a",
            "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b",
            "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b",
            "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
        )
        VersionFields.reset(false, this::tixCheck, "DYNAMO.1")
        VersionFields.clear(this::trfCtxRecon, "RMV.10", "RMV.11", "RMV.12")
    }
}

/**
 * These aliases let the constructor refer to the enum types by shorter names; ClassType is the
 * customer-type enum.
 */
typealias ClassType = HCITariffCustomerType
typealias RequestType = HCITariffRequestType

/**
 * Each object binds the shared HciModelEnumSerializer to exactly one enum through its Java class.
 */
object TariffCustomerTypeSerializer : HciModelEnumSerializer<HCITariffCustomerType>(HCITariffCustomerType::class.java)
object TariffRequestTypeSerializer : HciModelEnumSerializer<HCITariffRequestType>(HCITariffRequestType::class.java)
