package ellazo

import android.view.View
import de.talnolor.location.stationtable.StationTableOverviewOptions

/**
 * Hands the station table options the result screen's content, which screen readers skip while
 * the options are shown.
 */
class OverviewOptionsVisibilityCallback(val owner: StationTableOverviewScreen) : StationTableOverviewOptions.VisibilityCallback {
    override fun getContentView(): View = owner.overviewContainer!!
}
