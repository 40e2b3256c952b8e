package de.talnolor.data

import kotlinx.serialization.Serializable

/**
 * A station as TalnolorJson's Gson adapter stores it. Its callers read no members.
 */
@Serializable
class Station
