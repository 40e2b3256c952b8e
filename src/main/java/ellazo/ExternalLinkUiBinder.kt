/*
 * Fills a taxi booking screen from an external link when invoked with an ExternalLink. It sets
 * start and destination names, duration and distance texts with spoken descriptions, hands the
 * route to the fragment, asks the map view model to redraw and presets the filter date. A link
 * without a connection only gets the start name, taken from the fragment's connection request
 * parameters.
 */
package ellazo

import android.view.View
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.data.Timestamp
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.tariff.ExternalLink
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment
import de.talnolor.utils.StringUtils
import de.talnolor.utils.setText
import kotlin.Unit

internal class ExternalLinkUiBinder(
    private val fragment: TaxiBookingFragment,
    private val startText: TextView?,
    private val destinationText: TextView?,
    private val container: View
) : Function1<ExternalLink, Unit> {
    override fun invoke(link: ExternalLink) {
        val linkConnection = link.connection
        if (linkConnection == null) {
            startText?.text = fragment.viewModel.conReqParams.value.start?.name
        } else {
            // The tariff definition's route is used over the link's own connection when present,
            // and every text, the booking request and the map data handler use it.
            val connection = link.tariffDefinition?.route ?: linkConnection

            startText?.text = connection.departureStop.location.name
            destinationText?.text = connection.arrivalStop.location.name

            // Fill duration information
            val duration: String =
                StringUtils.formatDurationPdb(fragment.requireContext(), connection.duration)
            container.findViewById<TextView>(R.id.text_connection_duration).setText(duration
            )
            val connectionDurationText =
                container.findViewById<TextView>(R.id.text_connection_duration)
            // The spoken description wraps the same formatted duration string in a localized
            // sentence, so screen readers hear the value with context.
            connectionDurationText?.contentDescription =
                fragment.requireContext().getString(
                    R.string.haf_xbook_taxi_descr_duration,
                    duration
                )

            // Fill distance information
            val distance =
                StringUtils.getFormattedDistance(fragment.requireContext(), connection.distance)
            container.findViewById<TextView>(R.id.text_connection_distance).setText(distance
            )
            val connectionDistanceText =
                container.findViewById<TextView>(R.id.text_connection_distance)
            connectionDistanceText?.contentDescription =
                fragment.requireContext().getString(
                    R.string.haf_xbook_taxi_descr_distance,
                    distance
                )

            // Save the connection
            fragment.bookingRequest = connection
            // bookingRequest gets the displayed route while connectionData keeps the link's
            // connection; the two can differ.
            fragment.connectionData = linkConnection

            // Update the map
            val model: MapViewModel? = fragment.mapViewModel
            if (model != null) {
                // The link's connection goes into both arguments, while the handler also gets the
                // displayed connection, so map data and displayed route can come from different
                // objects.
                model.updateMap(linkConnection, linkConnection, onNewMapData = MapDataHandler(connection, model, fragment, linkConnection))
            }

            // Preset the result filter date if none is set yet
            val pastThreshold: Timestamp = Timestamp().also { it.addMinutes(5) }
            // The preset is never earlier than five minutes from now: with departure 10:00 and now
            // 09:58 the threshold is 10:03, 10:00 is before it, so 10:03 is applied; a departure
            // of 10:30 is applied as is.
            val filterEndTime: Timestamp =
                linkConnection.departureDate.withTime(connection.departureStop.departureTime)
            val filter = fragment.dialogHelper
            // Only a dialog helper whose search request has no date gets a preset; a missing
            // helper skips the step.
            if ((filter?.searchRequest?.date ?: null) == null) {
                filter?.applyDate(
                    if (!filterEndTime.isBefore(
                            pastThreshold,
                            false
                        )
                    ) filterEndTime else pastThreshold
                )
            }
        }
    }
}
