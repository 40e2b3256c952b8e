package ellazo

/**
 * The app's tariff data for a tariff result of an HCI answer, under the name that the location and
 * connection mappers call: [TicketResultConverter.toTicketResult] (what the first commit's connection
 * also called `TicketResultConverter.toTariff`), with its fare sets, info boxes and preselection; the
 * third argument is the key that reconstructs the tariff.
 */
object TariffConverter {
    @JvmStatic
    fun toTariff(result: TariffResult, overviewRefs: List<HciTariffRef>?, reconstructionKey: String?, common: CommonData?) =
        TicketResultConverter.toTicketResult(result, overviewRefs, reconstructionKey, common)
}
