package ellazo

/**
 * The view models that need no Application: androidx's ViewModel under the name that their
 * subclasses use.
 */
typealias ViewModelBase = androidx.lifecycle.ViewModel
