/*
 * Adds Kotlin extensions that expose index-based list types as TalnolorIterable objects, and an
 * emptiness check for connection lists. Each iterable is built from a count lambda and a getter by
 * index. The JvmName annotation lets Java callers reach these as static methods of HafaslibUtils.
 */
@file:JvmName("HafaslibUtils")

package de.talnolor.utils

import de.talnolor.data.TalnolorMessage
import ellazo.Connection
import ellazo.ConnectionList
import ellazo.EntryList
import ellazo.ListEntry
import ellazo.MessageContainer2
import ellazo.Section

fun ConnectionList.isEmpty(): Boolean {
    return connectionCount == 0
}

fun EntryList.entries(): TalnolorIterable<ListEntry> {
    // The count is passed as a lambda rather than read here, so reading it is left to
    // TalnolorIterable.
    return TalnolorIterable({ size }) {
        get(it)
    }
}

fun ConnectionList.connections(): TalnolorIterable<Connection> {
    return TalnolorIterable({ connectionCount }) {
        getConnection(it)
    }
}

fun Connection.sections(): TalnolorIterable<Section> {
    return TalnolorIterable({ sectionCount }) {
        getSection(it)
    }
}

fun MessageContainer2.messages(): TalnolorIterable<TalnolorMessage> {
    return TalnolorIterable({ messageCount }) {
        getMessage(it)
    }
}
