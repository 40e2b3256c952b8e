/*
 * Applies to work specs that require charging and treats them as constrained while the tracked
 * value is false.
 */
package ellazo

import androidx.work.impl.model.WorkSpec

internal class NegatedConstraintController(
    tracker: ConstraintTracker<Boolean>,
) : ConstraintController<Boolean>(tracker) {
    override fun hasConstraint(spec: WorkSpec): Boolean = spec.constraints.requiresCharging()

    override fun isConstrained(value: Boolean): Boolean = !value
}
