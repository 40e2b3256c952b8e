package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The constructor defaults are the same values registered in the init block, so a changed default
 * must be changed in both places.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIEcoParams")
class EcoParams(
  var airFleet: EcoAirFleet = EcoAirFleet.AVG,
  val car: Boolean = true,
  var elSrc: EcoElectricitySource = EcoElectricitySource.STD,
  var euroNorm: EcoEuroNorm = EcoEuroNorm.AVG,
  val flt: Boolean = true,
  val fltFeed: EcoFltFeed = EcoFltFeed.BOTH,
  val fltLoad: EcoFltLoad = EcoFltLoad.AVG,
  var fuelType: EcoFuelType = EcoFuelType.AVG,
  var load: EcoLoad = EcoLoad.AVG,
  val mileage: Int? = null,
  val multiplier: Double = 1.0,
  val optCarST: Boolean = false,
  val ptLoad: EcoPtLoad = EcoPtLoad.AVG,
  var relConsumption: Int = 100,
  var relVhclWeight: Int = 100,
  val vhclCls: EcoVhclCls = EcoVhclCls.MEDIUM,
  val vhclEng: EcoVhclEng = EcoVhclEng.GAS_CONV,
  val vhclLoad: EcoVhclLoad = EcoVhclLoad.AVG,
) {

  // Registers the default value of each version-dependent property for the listed versions
  init {
    // airFleet and elSrc are registered only for NSB.1, while the other four registered properties
    // use SBB.10 through SBB.31.
    LazyFactory.register(
      EcoAirFleet.AVG, AirFleetProperty(this), "NSB.1"
    )
    LazyFactory.register(
      EcoElectricitySource.STD, ElectricitySourceProperty(this), "NSB.1"
    )
    // The same 22 SBB versions, from 10 to 31, are listed in four registrations, so adding a
    // version means editing each list.
    LazyFactory.register(
      EcoEuroNorm.AVG, EuroNormProperty(this), "SBB.10",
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
    LazyFactory.register(
      EcoFuelType.AVG, FuelTypeProperty(this), "SBB.10",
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
    LazyFactory.register(
      EcoLoad.AVG, EcoLoadProperty(this), "SBB.10",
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
    // 100 matches the relConsumption default, and relVhclWeight below also uses 100.
    LazyFactory.register(
      100, RelConsumptionProperty(this), "SBB.10",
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
    LazyFactory.register(
      100, RelVhclWeightProperty(this), "SBB.10",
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
