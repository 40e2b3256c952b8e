/*
 * A job that is completed by hand, either with a failure wrapping a cause or with the unit value,
 * both passed to tryComplete. At construction it attaches to the given parent job, then climbs the
 * parent links while each link is a JobCancelHandler. The climb stops with true as soon as an
 * ancestor reports isCompleted. The answer is fixed in hasActiveParent, which isCompleted returns
 * for the object's whole life.
 */
package ellazo;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class CompletableState extends JobBase implements CompletableHandle {
    public final boolean hasActiveParent;

    public CompletableState(JobHandle job) {
        super(true);
        initParentJob(job);
        // This reads the parent link that initParentJob just stored, so the two steps must stay in
        // this order.
        AtomicReferenceFieldUpdater updater = JobBase.parentHandleUpdater;
        ParentLink parentLink = (ParentLink) updater.get(this);
        InitialLatencyHandler initialLatencyHandler;
        if (parentLink instanceof JobCancelHandler) {
            initialLatencyHandler = (JobCancelHandler) parentLink;
        } else {
            initialLatencyHandler = null;
        }
        if (initialLatencyHandler != null) {
            JobBase parent = initialLatencyHandler.getRoot();
            // walk up the parents until one reports the flag
            while (parent != null) {
                // The first ancestor that reports completion ends the walk with true.
                if (parent.isCompleted()) {
                    this.hasActiveParent = true;
                    return;
                }
                ParentLink parentParentLink = (ParentLink) updater.get(parent);
                InitialLatencyHandler parentHandler;
                if (parentParentLink instanceof JobCancelHandler) {
                    parentHandler = (JobCancelHandler) parentParentLink;
                } else {
                    parentHandler = null;
                }
                // A link of any other type ends the chain, and the walk falls through to false.
                if (parentHandler == null) {
                    break;
                }
                parent = parentHandler.getRoot();
            }
        }
        this.hasActiveParent = false;
    }

    @Override
    public final boolean isCompleted() {
        return this.hasActiveParent;
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public final boolean completeExceptionally(Throwable cause) {
        return tryComplete(new FailureResult(cause, false));
    }

    @Override
    public final boolean completeWithUnit() {
        return tryComplete(UnitValue.INSTANCE);
    }
}
