/*
 * Holds the suspended state of a login flow. invokeSuspend saves the resumed result, sets the sign
 * bit of label and re-enters performLogin on the owning helper with this object. The flow then
 * continues from the label it had stored.
 */
package ellazo;

import de.talnolor.ticketing.web.OpenidTicketAuthenticationHelper;

@DebugMetadata(c = "de.talnolor.ticketing.web.OpenidTicketAuthenticationHelper", f = "OpenidTicketAuthenticationHelper.kt", l = {56, 59, 61}, m = "attemptLoginFlow")
public final class LoginContinuation extends ContinuationImpl {

    public int label;
    public OpenidTicketAuthenticationHelper helper;

    public Object result;
    public String credential;
    public final OpenidTicketAuthenticationHelper owner;

    public LoginContinuation(OpenidTicketAuthenticationHelper helper, Continuation<? super LoginContinuation> continuation) {
        super(continuation);

        this.owner = helper;
    }

    @Override public final Object invokeSuspend(Object result) {

        this.result = result; this.label |= Integer.MIN_VALUE;
        // performLogin is called again with the saved owner, null as its second argument and this
        // frame.
        return OpenidTicketAuthenticationHelper.performLogin(owner, null, this);
    }
}
