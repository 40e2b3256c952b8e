/*
 * Routes one click to one of four actions, chosen by kind, and casts target to the type that
 * action needs. Kind 0 starts a current-position lookup for the station table. Kind 1 fires the
 * map view model's click event. Kind 2 resets the tariff request date. Any other kind opens a news
 * feed channel.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.os.Bundle
import android.view.View

import com.google.android.material.snackbar.Snackbar

import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.data.rss.RssChannel
import de.talnolor.map.viewmodel.triggerEvent
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.tracking.Webbug
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.material.createSnackbar

/**
 * Click listener shared by several screens; [kind] selects the action performed on [target].
 */
class ActionClickListener2
(
    val kind: Int,
    val target: Any
) : View.OnClickListener {
    // Any kind other than 0, 1 or 2 falls to the news feed branch. A target that does not match
    // its kind throws ClassCastException at the cast.
    override fun onClick(v: View) {
        when (kind) {

            0 -> with(target as StationTableFragment) {
                // Without every permission, the position is not read. The snackbar instead offers
                // an action handled by TaggedClickListener(0, this).
                if (permissionChecker?.areAllPermissionsGranted() == true) { // Location permission is given
                    val position: Location = LocationUtils.createCurrentPosition(v.context)
                    locationSearchLauncher?.apply {
                        pendingListener = StationTableFragment.WeakLocationListener(this, currentPositionButton!!)
                        onLocationSelected(600, position) }
                    // postValue queues true for the main thread rather than setting it at once.
                    viewModel?.locatingCurrentPosition?.postValue(true)

                    // When the flag is absent, the default true applies and the button is
                    // disabled. Setting the flag false keeps the button enabled.
                    currentPositionButton?.isEnabled = !MainConfig.instance.getBoolean(
                        "REQUEST_RESOLVE_CURRENT_POS_INSTANTLY", true)

                } else {
                    val snackbar = rootView.createSnackbar(R.string.haf_permission_location_snackbar, Snackbar.LENGTH_LONG)
                    snackbar.setAction(
                        R.string.haf_permission_location_snackbar_action,
                        TaggedClickListener(0, this))
                    snackbar.show()
                }
            }

            1 -> with(target as MapViewModel)
            {
                triggerEvent(clickEvent)
            }

            2 -> with(target as TariffSearchFragment)
            {
                // With the default of true a null date means "now"; otherwise an explicit
                // Timestamp of the current time is posted.
                if (MainConfig.instance.getBoolean(
                        "REQUEST_NOW_SETS_NOW_MODE",
                        true
                    )
                ) {
                    viewModel.requestDate.postValue(null)
                } else {
                    viewModel.requestDate.postValue(Timestamp())
                }
            }

            else -> with(target as NewsFeedAdapter.NewsFeedViewHolder) {
                val channel: RssChannel? = item.channel
                // If the channel or its id is null, nothing is tracked and no screen opens.
                channel?.run { id
                    ?.also { id ->
                        val trackingValues = Webbug.KeyValue("feed", id)
                        // Tracking happens before navigation and carries the feed id as its value.
                        Webbug.trackEvent("newsfeed-overview-feed-selected", trackingValues)

                        val screen = NewsFeedScreen()
                        val arguments = Bundle()
                        arguments.putString("NewsFeedScreen.EXTRA_CHANNEL_ID", id)
                        screen.setArguments(arguments)
                        navigation.navigateTo(screen, 7)
                    }
                }
            }
        }
    }

}
