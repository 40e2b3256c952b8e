package ellazo

/**
 * Content descriptions of the navigation cards' stop rows.
 */
object StopDescriptionUtils {

    /**
     * The description of a stop time row: the name of the section's departure (or arrival) stop
     * before the time view's own [timeDescription]; the time alone when the stop has no name.
     */
    @JvmStatic
    fun getNavigateStopTimeDescription(section: Section?, timeDescription: CharSequence, departure: Boolean): CharSequence {
        val stop = if (departure) section?.departure else section?.arrival
        val name = stop?.location?.name
        return if (name.isNullOrEmpty()) timeDescription else "$name $timeDescription"
    }
}
