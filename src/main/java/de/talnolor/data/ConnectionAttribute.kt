package de.talnolor.data

import kotlinx.serialization.Serializable

/** An attribute of a connection as TalnolorJson's Gson adapter stores it. */
@Serializable
class ConnectionAttribute
