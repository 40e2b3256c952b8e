package ellazo

/**
 * What the app asks of the server's configuration (ConfigStore.loadRegions, ConfigStore.load): with
 * [cached], what the app already holds is used and the server is not asked again; [connectionGroups]
 * asks ConfigStore.load for the connection groups.
 */
class ConfigRequest {
    var cached: Boolean = false
    var connectionGroups: Boolean = false
}
