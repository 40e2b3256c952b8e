package de.talnolor.shortcuts

import java.util.Date

/**
 * A launcher shortcut that may be offered: a request of [type] identified by [key] (the table's
 * unique pair), its stored [payload], how often and when it was last used ([priority],
 * [lastUsage]) and whether the launcher holds it ([isRegistered]). [systemId] is the launcher's id
 * of the shortcut.
 */
class ShortcutCandidate(val systemId: String, val type: ShortcutType, val key: String) {

    constructor(type: ShortcutType, key: String) : this(type.name + ":" + key, type, key)

    var payload: String? = null

    var isRegistered = false

    var priority = 0

    var lastUsage: Date? = null
}
