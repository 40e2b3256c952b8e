package ellazo

/**
 * The view models that need the Application: androidx's AndroidViewModel under the name that
 * their subclasses use.
 */
typealias AppViewModel = androidx.lifecycle.AndroidViewModel
