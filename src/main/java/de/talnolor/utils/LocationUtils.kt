package de.talnolor.utils

import android.content.Context
import de.talnolor.common.R
import de.talnolor.data.Location
import de.talnolor.data.Product
import de.talnolor.positioning.GeoPositioning

object LocationUtils {

    /**
     * Returns the placeholder for the current position (type [Location.TYP_CURRENT_POS], without coordinates), named as
     * the app shows it.
     */
    @JvmStatic
    fun createCurrentPosition(context: Context): Location =
        Location(context.getString(R.string.haf_current_position), Location.TYP_CURRENT_POS)

    /**
     * Returns the positioning's accuracy in meters, or null when there is no positioning or its accuracy
     * is not given in meters.
     */
    @JvmStatic
    fun getAccuracyInMeters(positioning: GeoPositioning?): Int? =
        if (positioning?.accuracyType == GeoPositioning.AccuracyType.METERS) positioning.accuracy else null

    /**
     * The location's products whose class bits all lie in [productClass]; with [distinct], each
     * line (class and name) once.
     */
    @JvmStatic
    @JvmOverloads
    fun getProductsForClass(location: Location, productClass: Int, distinct: Boolean = false): List<Product> {
        val products = location.products.filter { (it.productClass and productClass) == it.productClass }
        return if (distinct) products.distinct() else products
    }
}
