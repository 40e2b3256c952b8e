package ellazo

/**
 * What the app asks of the server's configuration (ConfigStore.loadRegions): with [cached], what the
 * app already holds is used and the server is not asked again.
 */
class ConfigRequest {
    var cached: Boolean = false
}
