package ellazo

import de.talnolor.hci.model.HCIDirectionType
import de.talnolor.hci.model.HCIGisType
import de.talnolor.hci.model.HCIJourneyTrackMatchAlgorithm
import de.talnolor.hci.model.HCILineGroupMode
import de.talnolor.hci.model.HCILocGraphType
import de.talnolor.hci.model.HCILocPreselectionStrategy
import de.talnolor.hci.model.HCIRatingKey
import de.talnolor.hci.model.HCIReachabilityMode

/*
 * The request and result bodies' names for classes of the HCI model: the RMV ticket data of a tariff search, and model
 * enums (their wire values are their constants' names).
 */
typealias DestZoneSettings = HCIRmvTicketData
typealias Strategy = HCILocPreselectionStrategy
typealias RatingKey = HCIRatingKey
typealias GraphType = HCILocGraphType
typealias GroupMode = HCILineGroupMode
typealias HciReachabilityMode = HCIReachabilityMode
typealias JnyMode = LineJourneyMode
typealias GisRouteMode = HCIGisRouteMode
typealias GisRouteType = HCIGisType
typealias HCIStructGraphInputReference = BookingReminderSettings
typealias Direction = HCIDirectionType
typealias MatchAlgorithm = HCIJourneyTrackMatchAlgorithm
typealias HciExtraEntry = HCIExternalContent
typealias HciContent = ContentType
typealias ReconLeg = HCIReconstruction
typealias AntiViaLoc = AntiViaLocation
typealias GisPrefLocation = GisPreferredLocation
typealias ViaLocation2 = ViaLoc
