package de.talnolor.data

/** An entry known by its id (DispatchRunnable4 selects it on the connection details by that id). */
interface IdentifiableEntry {
    val id: String?
}
