/*
 * Converts external favorite locations into the app's Location and SmartLocation types. Object
 * ids, references, icon and POI category are copied across, and the favorite's title becomes the
 * smart location's alias.
 */
package de.talnolor.data.history

import de.talnolor.data.GeoPoint
import de.talnolor.data.Location

public fun HAFExternalFavoriteLocation.toLocation(): Location {
    return Location(
            name = name,
            // numeric location type: stations 1, POIs 3, everything else 2
            type = when (type) {
                HAFExternalFavoriteLocationType.STATION -> 1
                HAFExternalFavoriteLocationType.POI -> 3
                else -> 2
            },
            geoPoint = GeoPoint(latitude, longitude),
            remoteId = tupleId,
            iconResource = iconResource,
            externalObjectId = objectId,
            externalReferenceId = externalReferenceId,
            poiCategory = poiCategory
    )
}

public fun HAFExternalFavoriteLocation.toSmartLocation(): SmartLocation {
    return SmartLocation(
            location = toLocation(),
            alias = title
    )
}
