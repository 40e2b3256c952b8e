package de.talnolor.data

import kotlinx.serialization.Serializable

/** A legacy map item (BasicMapScreen.showLegacyItem), stored through TalnolorJson's Gson adapter. */
@Serializable
class Route
