package de.talnolor.data

import kotlinx.serialization.Serializable

/** An attribute of a journey as TalnolorJson's Gson adapter stores it. */
@Serializable
class JourneyAttribute
