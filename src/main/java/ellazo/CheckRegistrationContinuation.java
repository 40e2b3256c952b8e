/*
 * Carries the result of a suspended TalnolorSubscriptionRequest.checkRegistration call back into
 * that method. invokeSuspend stores the delivered value in result, marks label, then re-enters
 * checkRegistration on owner with null arguments, false and this object as its continuation, and
 * returns whatever that call returns.
 */
package ellazo;

/**
 * Continuation of {@link TalnolorSubscriptionRequest#checkRegistration}.
 */
@DebugMetadata(c = "de.talnolor.net.TalnolorSubscriptionRequest", f = "TalnolorSubscriptionRequest.kt", l = {694}, m = "checkRegistration")
public final class CheckRegistrationContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public String registrationId;
    public boolean wasRegistered;
    public final TalnolorSubscriptionRequest owner;

    public CheckRegistrationContinuation(TalnolorSubscriptionRequest obj, Continuation<? super CheckRegistrationContinuation> continuation) {
        super((Continuation) continuation);
        owner = obj;
    }

    @Override
    public final Object invokeSuspend(Object $result) throws ServiceException {
        result = $result;
        // Flag this call as a resumption
        label |= Integer.MIN_VALUE;
        TalnolorSubscriptionRequest instance = TalnolorSubscriptionRequest.INSTANCE;
        return owner.checkRegistration(null, null, this, false);
    }
}
