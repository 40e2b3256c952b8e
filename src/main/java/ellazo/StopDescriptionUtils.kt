package ellazo

object StopDescriptionUtils {
    /**
     * A departure or arrival row's description: the section's boarding ([departure]) or alighting stop,
     * then the description of the row's time view.
     */
    @JvmStatic
    fun getNavigateStopTimeDescription(section: JourneyCardData?, stopTimeDescription: CharSequence, departure: Boolean): CharSequence {
        val name = (if (departure) section?.departure else section?.arrival)?.location?.name
        return if (name.isNullOrEmpty()) stopTimeDescription else "$name, $stopTimeDescription"
    }
}
