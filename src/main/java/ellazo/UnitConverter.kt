package ellazo

object UnitConverter {

  // multiplies by the unit ratio, or divides when the source unit is the smaller one
  @JvmStatic
  fun convert(value: Double, sourceUnit: TimeUnitWrapper, targetUnit: TimeUnitWrapper): Double {
    // TimeUnit.convert truncates, so the factor is 0 when the target is coarser. For example,
    // seconds to minutes divides by 60.
    val factor = targetUnit.unit.convert(1, sourceUnit.unit)
    return if (factor > 0) {
      value * factor
    } else {
      value / sourceUnit.unit.convert(1, targetUnit.unit).toDouble()
    }
  }

  @JvmStatic
  fun convert(value: Long, sourceUnit: TimeUnitWrapper, targetUnit: TimeUnitWrapper): Long {
    // Truncates toward zero; for example, 90 seconds gives 1 minute.
    return targetUnit.unit.convert(value, sourceUnit.unit)
  }

}
