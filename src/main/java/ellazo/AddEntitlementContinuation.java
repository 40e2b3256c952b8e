/*
 * Holds the state of one suspended addEntitlement call: the dao, the entitlement, the last result
 * and the resume label.
 */
package ellazo;

import de.talnolor.data.ticketing.Entitlement;

@SuspendDebugInfo(c = "de.talnolor.data.ticketing.EntitlementDao$DefaultImpls", f = "EntitlementDao.kt", l = {21, 22, 22}, m = "addEntitlement")
public final class AddEntitlementContinuation extends ContinuationBase {
    public EntitlementDao2 dao;
    public Entitlement entitlement;
    public Object result;
    public int label;

    public AddEntitlementContinuation(SuspendContinuation<? super AddEntitlementContinuation> continuation) {
        super((SuspendContinuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark the call as a resumption of this continuation
        this.label |= Integer.MIN_VALUE;
        // Re-enters addEntitlement with null for both leading arguments and this object as the
        // continuation.
        return EntitlementDao2.DefaultImpls.addEntitlement(null, null, this);
    }
}
