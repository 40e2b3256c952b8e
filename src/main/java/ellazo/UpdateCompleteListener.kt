package ellazo

/** Runs once the result screen's new rows show (kind 0): the list goes back to its top. */
class UpdateCompleteListener(private val kind: Int, private val screen: StationTableResultScreen) : Runnable {
    override fun run() {
        screen.stationList?.scrollToPosition(0)
    }
}
