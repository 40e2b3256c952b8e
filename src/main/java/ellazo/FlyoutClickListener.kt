/*
 * Recenters the train flyout on its journey whenever the attached view is clicked.
 */
package ellazo

import android.view.View
import de.talnolor.maps.flyout.LiveMapTrainFlyout
import de.talnolor.maps.flyout.LiveMapTrainFlyout.EmptySuccessCallback

class FlyoutClickListener(private val flyout: LiveMapTrainFlyout) : View.OnClickListener {

    override fun onClick(view: View) {

        flyout.recenterOnJourney(EmptySuccessCallback())

    }

}
