package ellazo

import de.talnolor.data.TalnolorDataTypes.ZugPosMode
import de.talnolor.maps.pojo.LiveMap
import de.talnolor.maps.pojo.LiveMapProduct

/**
 * The live map's settings for one map configuration (MapViewModel.liveMapSettings), saved per [id] where
 * the configuration keeps settings: live map on or off, how train positions are worked out, the network
 * layer, the products shown and the train numbers option; [liveMap] is the configuration they come from.
 */
data class LiveMapSettings(
    val id: String?,
    val zugPosMode: ZugPosMode,
    val networkLayer: Boolean,
    val products: List<LiveMapProduct>,
    val lineNumber: TrainNumberState,
    val enabled: Boolean,
    val liveMap: LiveMap? = null
) {
    enum class TrainNumberState { Activated, Deactivated, NotAvailable }

    /** Returns the train position modes that the configuration offers, in its order (unknown names left out). */
    fun zugPosModes(): List<ZugPosMode> = liveMap?.zugposModes.orEmpty().mapNotNull(ZugPosModeParser::parseZugPosMode)
}

/** A live map product as the saved settings list it ("productbits"): by its id. */
object LiveMapProductBit : (LiveMapProduct) -> CharSequence {
    override fun invoke(product: LiveMapProduct): CharSequence = product.id
}
