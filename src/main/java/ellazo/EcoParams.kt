/*
 * Holds a set of parameters serialized under a model class name, with a default for every field,
 * so a no-argument constructor call yields a complete set. Fields typed by the imported model
 * enums are encoded through the serializer objects defined below, while the other enum fields use
 * their types' own serializers. On construction, the init block passes every var property and its
 * default to VersionFields together with version strings.
 */
package ellazo

import de.talnolor.hci.model.HCIEcoAircraftFleet
import de.talnolor.hci.model.HCIEcoEuroNorm
import de.talnolor.hci.model.HCIEcoFlightFeeder
import de.talnolor.hci.model.HCIEcoFltLoad
import de.talnolor.hci.model.HCIEcoLoad
import de.talnolor.hci.model.HCIEcoPTLoad
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every constructor parameter has a default, so kotlinx decoding fills any field absent from the
 * input with the value shown here.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIEcoParams")
class EcoParams(
  @Serializable(with = EcoAirFleetSerializer::class) var airFleet: EcoAirFleet = EcoAirFleet.AVG,
  val car: Boolean = true,
  var elSrc: EcoElectricitySource = EcoElectricitySource.STD,
  @Serializable(with = EcoEuroNormSerializer::class) var euroNorm: EcoEuroNorm = EcoEuroNorm.AVG,
  val flt: Boolean = true,
  @Serializable(with = EcoFltFeedSerializer::class) val fltFeed: EcoFltFeed = EcoFltFeed.BOTH,
  @Serializable(with = EcoFltLoadSerializer::class) val fltLoad: EcoFltLoad = EcoFltLoad.AVG,
  var fuelType: EcoFuelType = EcoFuelType.AVG,
  @Serializable(with = EcoLoadSerializer::class) var load: EcoLoad = EcoLoad.AVG,
  val mileage: Int? = null,
  val multiplier: Double = 1.0,
  val optCarST: Boolean = false,
  @Serializable(with = EcoPtLoadSerializer::class) val ptLoad: EcoPtLoad = EcoPtLoad.AVG,
  var relConsumption: Int = 100,
  var relVhclWeight: Int = 100,
  val vhclCls: EcoVhclCls = EcoVhclCls.MEDIUM,
  val vhclEng: EcoVhclEng = EcoVhclEng.GAS_CONV,
  @Serializable(with = EcoVhclLoadSerializer::class) val vhclLoad: EcoVhclLoad = EcoVhclLoad.AVG,
) {

  // Registers the default value of each version-dependent property for the listed versions
  init {
    // Each call passes a default value, a reference to a var property, and the versions it applies
    // to; airFleet and elSrc are given only NSB.1.
    VersionFields.reset(
      EcoAirFleet.AVG, this::airFleet, "NSB.1"
    )
    VersionFields.reset(
      EcoElectricitySource.STD, this::elSrc, "NSB.1"
    )
    // The remaining five properties share one list, SBB.10 through SBB.31 (22 entries), and each
    // passes the same value as its constructor default, e.g. EcoEuroNorm.AVG here.
    VersionFields.reset(
      EcoEuroNorm.AVG, this::euroNorm, "SBB.10",
      "SBB.11",
      "SBB.12",
      "SBB.13",
      "SBB.14",
      "SBB.15",
      "SBB.16",
      "SBB.17",
      "SBB.18",
      "SBB.19",
      "SBB.20",
      "SBB.21",
      "SBB.22",
      "SBB.23",
      "SBB.24",
      "SBB.25",
      "SBB.26",
      "SBB.27",
      "SBB.28",
      "SBB.29",
      "SBB.30",
      "SBB.31"
    )
    VersionFields.reset(
      EcoFuelType.AVG, this::fuelType, "SBB.10",
      "SBB.11",
      "SBB.12",
      "SBB.13",
      "SBB.14",
      "SBB.15",
      "SBB.16",
      "SBB.17",
      "SBB.18",
      "SBB.19",
      "SBB.20",
      "SBB.21",
      "SBB.22",
      "SBB.23",
      "SBB.24",
      "SBB.25",
      "SBB.26",
      "SBB.27",
      "SBB.28",
      "SBB.29",
      "SBB.30",
      "SBB.31"
    )
    VersionFields.reset(
      EcoLoad.AVG, this::load, "SBB.10",
      "SBB.11",
      "SBB.12",
      "SBB.13",
      "SBB.14",
      "SBB.15",
      "SBB.16",
      "SBB.17",
      "SBB.18",
      "SBB.19",
      "SBB.20",
      "SBB.21",
      "SBB.22",
      "SBB.23",
      "SBB.24",
      "SBB.25",
      "SBB.26",
      "SBB.27",
      "SBB.28",
      "SBB.29",
      "SBB.30",
      "SBB.31"
    )
    // relConsumption and relVhclWeight pass 100, the same value their constructor parameters
    // default to.
    VersionFields.reset(
      100, this::relConsumption, "SBB.10",
      "SBB.11",
      "SBB.12",
      "SBB.13",
      "SBB.14",
      "SBB.15",
      "SBB.16",
      "SBB.17",
      "SBB.18",
      "SBB.19",
      "SBB.20",
      "SBB.21",
      "SBB.22",
      "SBB.23",
      "SBB.24",
      "SBB.25",
      "SBB.26",
      "SBB.27",
      "SBB.28",
      "SBB.29",
      "SBB.30",
      "SBB.31"
    )
    VersionFields.reset(
      100, this::relVhclWeight, "SBB.10",
      "SBB.11",
      "SBB.12",
      "SBB.13",
      "SBB.14",
      "SBB.15",
      "SBB.16",
      "SBB.17",
      "SBB.18",
      "SBB.19",
      "SBB.20",
      "SBB.21",
      "SBB.22",
      "SBB.23",
      "SBB.24",
      "SBB.25",
      "SBB.26",
      "SBB.27",
      "SBB.28",
      "SBB.29",
      "SBB.30",
      "SBB.31"
    )
  }
}

/**
 * Short names for the imported model enums used in EcoParams; EcoVhclLoad instead aliases
 * EcoVehicleLoad from this package.
 */
typealias EcoAirFleet = HCIEcoAircraftFleet
typealias EcoEuroNorm = HCIEcoEuroNorm
typealias EcoFltFeed = HCIEcoFlightFeeder
typealias EcoFltLoad = HCIEcoFltLoad
typealias EcoLoad = HCIEcoLoad
typealias EcoPtLoad = HCIEcoPTLoad
typealias EcoVhclLoad = EcoVehicleLoad

object EcoAirFleetSerializer : HciModelEnumSerializer<HCIEcoAircraftFleet>(HCIEcoAircraftFleet::class.java)
object EcoEuroNormSerializer : HciModelEnumSerializer<HCIEcoEuroNorm>(HCIEcoEuroNorm::class.java)
object EcoFltFeedSerializer : HciModelEnumSerializer<HCIEcoFlightFeeder>(HCIEcoFlightFeeder::class.java)
object EcoFltLoadSerializer : HciModelEnumSerializer<HCIEcoFltLoad>(HCIEcoFltLoad::class.java)
object EcoLoadSerializer : HciModelEnumSerializer<HCIEcoLoad>(HCIEcoLoad::class.java)
object EcoPtLoadSerializer : HciModelEnumSerializer<HCIEcoPTLoad>(HCIEcoPTLoad::class.java)
/**
 * Forwards every KSerializer member to EcoVehicleLoad's generated serializer, so vhclLoad is
 * encoded as that type normally is.
 */
object EcoVhclLoadSerializer : KSerializer<EcoVehicleLoad> by EcoVehicleLoad.serializer()

/** The vehicle's fuel type for a car's emissions (only the average that EcoParams sends by default). */
@Serializable
@SerialName("de.talnolor.hci.model.HCIEcoFuelType")
enum class EcoFuelType {
  /**
   * Encoded as lowercase avg; AVG is the only constant and the default of fuelType.
   */
  @SerialName("avg")
  AVG
}

/**
 * Single constant, serialized as medium, used as vhclCls's default.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIEcoVehicleClass")
enum class EcoVhclCls {
  @SerialName("medium")
  MEDIUM
}

/**
 * Single constant, serialized as gas_conv, used as vhclEng's default.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIEcoVehicleEngine")
enum class EcoVhclEng {
  @SerialName("gas_conv")
  GAS_CONV
}
