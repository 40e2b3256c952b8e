package de.talnolor.app.dataflow

/**
 * The map view model's name for the activity's host of scoped view model stores (MapViewModel.forScreen,
 * createViewModel).
 */
typealias DataFlowScopedComponentsViewModel = ScopedViewModelHost
