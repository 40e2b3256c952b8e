package de.talnolor.data

import kotlinx.serialization.Serializable

/**
 * An attribute of a journey as TalnolorJson's Gson adapter stores it. Its callers read no members.
 */
@Serializable
class JourneyAttribute
