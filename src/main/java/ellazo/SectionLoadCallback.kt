package ellazo

/**
 * Once a new trip of the navigation has loaded ([SimpleNavigationManager.setTrip]), its sections
 * get their handlers.
 */
class SectionLoadCallback(val manager: SimpleNavigationManager) : NavigationState.ReadyCallback {
    override fun onReady() {
        if (manager.connection != null) {
            manager.initSectionHandlers()
        }
    }
}
