package ellazo

import de.talnolor.data.TalnolorMessage
import de.talnolor.data.TariffData
import de.talnolor.data.TariffPrice

/**
 * The app's tariff data for a tariff result of an HCI answer: its messages, external content and
 * the key that reconstructs the tariff. The overview references and the formatting id are not
 * kept by TariffData.
 */
object TariffConverter {
    @JvmStatic
    fun toTariff(result: TariffResult, overviewRefs: List<HciTariffRef>?, formattingId: String?, common: CommonData?) = TariffData(
        messages = ArrayList<TalnolorMessage>().apply { addMessages(result.msgL, common, false) },
        externalContent = result.extCont.toExternalContent(common),
        quickActionExternalContent = result.extContActionBar.toExternalContent(common),
        formattingId = formattingId,
        tariffReconstructionKey = result.trfCtxRecon,
        totalPrice = result.totalPrice?.let { TariffPrice(amount = it.amount?.toInt() ?: -1, currency = it.currency) }
    )
}
