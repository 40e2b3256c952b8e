package ellazo

/**
 * Restyles the map data of [provider] once the earlier runs of its restyling runner are done,
 * so that restylings don't overlap.
 */
class DispatchRestylingCoroutine(@JvmField val provider: StyledMapDataProvider) {

    suspend fun run() {
        // Suspends until earlier runs finish, so restyle never runs concurrently with itself here.
        provider.restylingRunner.waitForPreviousThenRun { provider.restyle() }
    }
}
