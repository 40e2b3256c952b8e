package de.talnolor.data

import kotlinx.serialization.Serializable

/** A station as TalnolorJson's Gson adapter stores it. */
@Serializable
class Station
