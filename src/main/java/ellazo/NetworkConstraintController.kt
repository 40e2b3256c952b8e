/*
 * Reports a work spec as constrained while the tracked boolean is false, for specs whose
 * constraints report true.
 */
package ellazo

import androidx.work.impl.model.WorkSpec

class NetworkConstraintController constructor(tracker: ConstraintTracker<Boolean>) :
    ConstraintController<Boolean>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec): Boolean =
        workSpec.constraints.b

    override fun isConstrained(value: Boolean): Boolean = !value
}
