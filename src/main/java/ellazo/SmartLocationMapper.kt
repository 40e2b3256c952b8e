/*
 * Passes the location list to TrmHelper.getHomeWorkLocations and returns its result.
 */
package ellazo

object SmartLocationMapper : (List<Location>) -> Any? {

    override fun invoke(locations: List<Location>): Any? {
        return TrmHelper.getHomeWorkLocations(locations)
    }

}
