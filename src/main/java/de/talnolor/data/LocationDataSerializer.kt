/*
 * Class form of the generated Location serializer, delegating every call to it.
 */
package de.talnolor.data

import kotlinx.serialization.KSerializer

class LocationDataSerializer : KSerializer<Location> by Location.serializer()
