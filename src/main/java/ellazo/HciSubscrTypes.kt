/*
 * Gives the subscription types of the HCI model the names that the rest of the code uses, some
 * types under two or three names. It also declares serializers for three of the model's
 * subscription enums, built on HciModelEnumSerializer.
 */
package ellazo

import de.talnolor.hci.model.HCIChangeTimeProfile
import de.talnolor.hci.model.HCIHimFilterType
import de.talnolor.hci.model.HCIPTSearchMode
import de.talnolor.hci.model.HCISubscrChannelType
import de.talnolor.hci.model.HCISubscrError
import de.talnolor.hci.model.HCISubscrMonitorFlags
import de.talnolor.hci.model.HCISubscrStatus
import de.talnolor.hci.model.HCISubscrType

/**
 * MonitorFlag and HciMonitorFlag are the same type, so values pass between them without
 * conversion; the same holds for the other pairs below.
 */
typealias MonitorFlag = HCISubscrMonitorFlags
typealias HciMonitorFlag = HCISubscrMonitorFlags
typealias RequestStatus = HCISubscrStatus
typealias SubscriptionType = HCISubscrType
typealias ChannelType = HCISubscrChannelType
typealias ExternalError = HCISubscrError
typealias SubscrErrorCode = HCISubscrError
typealias ResultStatus = SubscrResultCode
typealias ResultCode = SubscrResultCode
typealias HimFilterType = HCIHimFilterType
typealias ChangeTimeProfile = HCIChangeTimeProfile
typealias ChgTimeProfile = HCIChangeTimeProfile
typealias PtMode = HCIPTSearchMode
typealias Hysteresis = HCISubscrHysteresisCon
typealias HciHysteresis = HCISubscrHysteresisCon
typealias ServiceDays = HciSubscrDays
typealias SubscrResultId = HciSubscrResult
/**
 * HciResult, SubscrUpdateResult and ChannelSendResult all name HCISubscrResultStatus.
 */
typealias HciResult = HCISubscrResultStatus
typealias ClassItem = HCISubscrResultJourney
typealias StationPair = SubscrStationPair
typealias ItemHolder = SubscrDetails
typealias SubscrUpdateResult = HCISubscrResultStatus
typealias SubscrUpdateRequest = HCIServiceRequest_SubscrUpdate
typealias SubscrUserCreateResult = HCIServiceResult_SubscrUserCreate
typealias ChannelSendResult = HCISubscrResultStatus
typealias UserDetailsRequest = SubscrUserDetailsRequest
typealias ChannelsResult = SubscrUserDetailsResult

/**
 * Each serializer is an object, so one instance serves every field that names it.
 */
object MonitorFlagSerializer : HciModelEnumSerializer<HCISubscrMonitorFlags>(HCISubscrMonitorFlags::class.java)
object ChangeTimeProfileSerializer : HciModelEnumSerializer<HCIChangeTimeProfile>(HCIChangeTimeProfile::class.java)
object RequestStatusSerializer : HciModelEnumSerializer<HCISubscrStatus>(HCISubscrStatus::class.java)
