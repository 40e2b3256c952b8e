package ellazo

import de.talnolor.utils.CurrentPositionResolver

/**
 * The kids' dial's running validation: a permission answer goes to the current position lookup that
 * it started, if any.
 */
class PermissionStateHolder(private val task: LocationResolveTask) {
    val resolver: CurrentPositionResolver? get() = task.currentPositionResolver
}
