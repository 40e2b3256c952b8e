/*
 * Constant string ids naming the targets of more screen items and groups. Code can use these
 * constants instead of repeating the literal ids. Each value is a lowercase id that matches by
 * exact string equality.
 */
package de.talnolor.data.more

class MoreScreenTargets {
    companion object {

        // target ids for more screen items / groups

        const val PUSH = "push"
        const val WEBVIEWTICKETING = "webviewticketing"
        const val SAVED_CONNECTIONS = "saved_connections"
        const val STATION_TABLE = "station_table"
        const val MOBILITY_MAP = "mobility_map"
        const val IMPRINT = "imprint"
        const val PRIVACY = "privacy"
        const val NEWS = "news"
        const val NETWORKMAPS = "networkmaps"
        const val SETTINGS = "settings"
        const val WHATSNEW = "whatsnew"
        const val TUTORIAL = "tutorial"
        const val APPINFO = "appinfo"
    }
}
