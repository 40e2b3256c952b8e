/*
 * Serializable train composition data whose construction calls DbVersionCheck.validateExtensions
 * with a callback on the new instance and a fixed list of extension names.
 */
package ellazo

import kotlinx.serialization.Serializable

@Serializable
class TrainComposition(
    val stcGX: List<Int> = emptyList(),
    val tcocX: List<Int> = emptyList(),
    var stcDataX: Int? = null,
    val stcLDir: StcLineDirection? = null,
    val tcM: Int = 0,
    val tcpdX: Int? = null,
    val tctcX: Int? = null
) {
    init {
    // The instance is handed out through TrainCompositionCallback before the constructor has
    // returned.
    DbVersionCheck.validateExtensions(TrainCompositionCallback(this),
        "SBB.7",
        "SBB.8",
        "SBB.9",
        "SBB.10",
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
    companion object {}
}
