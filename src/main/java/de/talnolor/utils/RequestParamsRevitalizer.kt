/*
 * Revitalizes the locations inside a TalnolorRequest by passing each one to a LocationRevitalizer.
 * extractLocations gathers them, and applyRevitalizedLocations puts the replacements into a copy
 * of the request.
 */
package de.talnolor.utils

import de.talnolor.data.Location

import ellazo.TalnolorRequest

/**
 * Revitalizer for object of base type [TalnolorRequest]. Takes care of revitalizing location
 * references.
 *
 * @see LocationRevitalizer
 */
abstract class RequestParamsRevitalizer<T : TalnolorRequest> : Revitalizer<T> {

    private val locationRevitalizer = LocationRevitalizer()

    override fun applyRevitalizedLocations(
        params: T,
        locations: Map<String, Location?>,
        forceUpdate: Boolean
    ): T? {
        // A mutable copy, so replacements can be set by key while params itself stays untouched.
        val paramsLocations = params.getLocations().toMutableMap()
        var newParams = params
        var anyChanged = false

        for (key in paramsLocations.keys) {
            val location = paramsLocations[key] ?: continue

            val newLocation = locationRevitalizer.applyRevitalizedLocations(
                location,
                locations,
                forceUpdate
            )
            // If one location cannot be revitalized, the whole request yields null at once.
            if (newLocation == null) {
                return null
            } else if (newLocation !== location) {
                paramsLocations[key] = newLocation
                anyChanged = true
            }
        }

        if (anyChanged) {
            @Suppress("UNCHECKED_CAST")
            newParams = TalnolorRequest.deserialize(newParams.serialize()) as T
            newParams.setLocations(paramsLocations)
        }

        return newParams
    }

    override fun extractLocations(params: T, locations: MutableMap<String, Location>) {
        val paramsLocations = params.getLocations()
        for (location in paramsLocations.values) {
            locationRevitalizer.extractLocations(location, locations)
        }
    }

}
