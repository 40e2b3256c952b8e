/*
 * Shorter names for HCI model types used in trip search: routing preselections, GIS routing
 * errors, reconstructions and anti-via status. Each alias is the very same type, not a wrapper.
 */
package ellazo

import de.talnolor.hci.model.HCIAntiViaStatus
import de.talnolor.hci.model.HCIGisType
import de.talnolor.hci.model.HCIReconstructionBehaviour
import de.talnolor.hci.model.HCIReconstructionSectionType

typealias Preselection = HciRoutingPreselection
typealias PreselectionError = GisRoutingErrorType
typealias Reconstruction = HCIReconstruction
typealias TrackSectionPart = HCIReconstructionSectionData
typealias AntiViaStatus = HCIAntiViaStatus
typealias GisPreferredLocationType = HCIGisType
typealias ReconstructionBehaviour = HCIReconstructionBehaviour
typealias SectionType = HCIReconstructionSectionType
