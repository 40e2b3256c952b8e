package ellazo

/**
 * Runnable that updates certain UI components
 */
class UpdateResumeRunnable : Runnable {

    private val mQueryComplete: Runnable

    constructor(resultScreen: StationTableResultScreen) {
        mQueryComplete = Runnable {

            // scroll to top on update
            resultScreen.stationList?.smoothScrollToPosition(0)

        }
    }

    constructor(mapContent: NavigateMapContent) {
        mQueryComplete = Runnable { mapContent.setupPager() }
    }

    /**
     * triggers update
     */
    override fun run() {
        mQueryComplete.run()
    }
}
