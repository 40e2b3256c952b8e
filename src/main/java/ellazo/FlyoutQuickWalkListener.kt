package ellazo

import android.view.View
import de.talnolor.maps.component.ZoomPositionBuilder
import de.talnolor.maps.flyout.QuickWalkFlyout
import de.talnolor.tracking.Webbug
import de.talnolor.ui.view.CustomListView
import de.talnolor.utils.getNavigationSectionPoints
import de.talnolor.utils.getStartPoint

class FlyoutQuickWalkListener(val flyout: QuickWalkFlyout) : CustomListView.OnItemClickListener {

    override fun onItemClick(position: Int, view: View?, listView: CustomListView?) {
        Webbug.trackEvent("mapflyout-quickwalk-instruction-selected")

        // A null section area means nothing to zoom to, so the click changes neither the map nor
        // the current position.
        flyout.ivConSection.getNavigationSectionPoints(position,
            0f,
            0f,
            0f,
            flyout.mapHeightRatio
        )?.let { areaPoints ->

            val startPoint = flyout.ivConSection.getStartPoint(position)

            // Following stops first, so the next position fix does not move the map away from the
            // chosen instruction.
            flyout.followCurrentPositionHandler.stopFollowing()

            flyout.mapViewModel
                .zoom(
                    ZoomPositionBuilder()
                        .setIsAnimated(false)
                        .setBoundsValue(*areaPoints)
                )
            // zoom posts the view model's zoom event at once.

            flyout.mapViewModel.setCurrentPosition(startPoint)
        }
    }
}
