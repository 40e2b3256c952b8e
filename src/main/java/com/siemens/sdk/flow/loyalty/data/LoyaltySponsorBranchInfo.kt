package com.siemens.sdk.flow.loyalty.data

import android.location.Location
import java.text.DecimalFormat
import java.text.Format

/**
 * Contains a list of [LoyaltySponsorShop] where sponsors are located.
 *
 * @property shops List of [LoyaltySponsorShop].
 */
data class LoyaltySponsorBranchInfo(
    val shops: List<LoyaltySponsorShop>
) {
    /**
     * Distance of the nearest shop, in kilometers, meters if distance is less than 1km.
     *
     * @param userLocation User's current location
     * @return Nearest distance to a shop in the correct base-unit(m or km)
     */
    fun identifyNearestShopDistance(userLocation: Location): String {
        // Seeds the minimum with the first shop, or null when the list is empty; the forEach below
        // re-checks that shop too, which does not change the result.
        var nearestDistance = shops.firstOrNull()?.let {
            val sponsorLocation = Location("").apply {
                latitude = it.latlng.split(",")[0].toDouble()
                longitude = it.latlng.split(",")[1].toDouble()
            }
            (userLocation.distanceTo(sponsorLocation) / 1000) // Distance in kilometers
        }
        shops.forEach { shop ->
            val sponsorLocation = Location("").apply {
                latitude = shop.latlng.split(",")[0].toDouble()
                longitude = shop.latlng.split(",")[1].toDouble()
            }
            // Null is only possible before any shop is seen; Float.MAX_VALUE makes the first real
            // distance win.
            nearestDistance = minOf(
                nearestDistance ?: Float.MAX_VALUE, userLocation.distanceTo(sponsorLocation)
                    .div(1000)
            )
        }
        // An empty list leaves nearestDistance null, so it falls into the kilometer branch.
        val isBelowOneKilometer = nearestDistance?.let { it < 1f } == true
        val nearestDistanceBaseUnit = if (isBelowOneKilometer) " m" else " km"
        // Distances below one kilometer are shown in meters
        val displayedDistance = if (isBelowOneKilometer) nearestDistance?.times(1000) else nearestDistance
        // Pattern "#" rounds to a whole number, e.g. 0.4567 km becomes 456.7 m and prints "457 m",
        // while 12.3 km prints "12 km".
        val distanceInstance: Format = DecimalFormat("#")
        return displayedDistance?.let { "${distanceInstance.format(it)}$nearestDistanceBaseUnit" }.orEmpty()
    }

    /**
     * Finds the shop nearest to the user.
     *
     * @param userLocation User's current location
     * @return the nearest shop's data
     */
    fun identifyNearestShop(userLocation: Location): LoyaltySponsorShop {
        // minBy throws on an empty list; callers must ensure at least one shop exists.
        return shops.minBy { shop ->
            val shopSponsorLocation = Location("").apply {
                latitude = shop.latlng.split(",")[0].toDouble()
                longitude = shop.latlng.split(",")[1].toDouble()
            }
            userLocation.distanceTo(shopSponsorLocation).div(1000)
        }
    }
}
