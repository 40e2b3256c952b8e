package ellazo

/** Shows a permission group's state on its settings button. */
typealias PermissionStateObserver = PermissionButtonObserver
