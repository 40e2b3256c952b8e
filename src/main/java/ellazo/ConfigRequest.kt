package ellazo

/**
 * What the app asks of the server's configuration (ConfigStore.loadRegions, ConfigStore.load): with
 * [cached], what the app already holds is used and the server is not asked again; [connectionGroups]
 * and [eventGroups] ask ConfigStore.load for the connection groups and the event groups.
 */
class ConfigRequest {
    var cached: Boolean = false
    var connectionGroups: Boolean = false
    var eventGroups: Boolean = false
}
