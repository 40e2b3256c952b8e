package ellazo

/**
 * The app's tariff data for a tariff result of an HCI answer, as the location and connection mappers call it:
 * [TicketResultConverter.toTicketResult], with its fare sets, info boxes and preselection; the third argument is the
 * key that reconstructs the tariff.
 */
object TariffConverter {
    @JvmStatic
    fun toTariff(result: TariffResult, overviewRefs: List<HciTariffRef>?, reconstructionKey: String?, common: CommonData?) =
        TicketResultConverter.toTicketResult(result, overviewRefs, reconstructionKey, common)
}
