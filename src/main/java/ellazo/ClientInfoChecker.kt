package ellazo

/**
 * The configuration that the journey-planner server sends about itself and that the app keeps for
 * this run: the names of its regions by region id (ConfigStore.loadRegions fills them).
 */
class ClientInfoChecker {
    @Volatile
    var regionNames: Map<Int, String> = emptyMap()

    companion object {
        @JvmStatic
        val instance = ClientInfoChecker()
    }
}
