package ellazo

// The names under which the trip search request uses the HCI model classes that stand here under
// other names.
typealias Preselection = HciRoutingPreselection
typealias Reconstruction = HCIReconstruction
