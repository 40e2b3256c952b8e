package ellazo

/** Icon name of a fare set of a tariff answer: its icon among the answer's icons; null without one. */
class FareSetTextProvider(private val fareSet: TariffFareSet, private val common: CommonData?) : () -> String? {
    override fun invoke(): String? = ConfigUtils.getByIndex(common?.icons, fareSet.icon)?.resource
}
