package com.siemens.sdk.flow.loyalty.data

import android.location.Location
import java.text.DecimalFormat
import java.text.Format

/**
 * Describes a singular shop/location of a sponsor.
 *
 * @property latlng String containing the latitude and longitude values.
 * @property description Short description.
 */
data class LoyaltySponsorShop(
    val latlng: String,
    val street: String? = "",
    val houseNumber: String? = "",
    val postalCode: String? = "",
    val city: String? = "",
    val description: String? = ""
) {
    /**
     * Calculate the distance of the current sponsor to the user.
     *
     * @param userLocation User's current location
     * @return Distance to the shop in meters, or in kilometers from 1km on
     */
    fun identifyDistance(userLocation: Location): String {
        val sponsorLocation = Location("").apply {
            // Expects latlng as "lat,lng"; a missing comma or non-numeric part throws.
            latitude = latlng.split(",")[0].toDouble()
            longitude = latlng.split(",")[1].toDouble()
        }
        var distance = userLocation.distanceTo(sponsorLocation)
        val distanceBaseUnit: String
        // distanceTo returns meters; 999.6 m stays in meters and rounds to "1000 m", while 1500 m
        // becomes "2 km" under pattern "#".
        if (distance < 1000f) {
            distanceBaseUnit = " m"
        } else {
            distance /= 1000 // Distance in kilometers
            distanceBaseUnit = " km"
        }
        val distanceInstance: Format = DecimalFormat("#")
        return "${distanceInstance.format(distance)}$distanceBaseUnit"
    }
}
