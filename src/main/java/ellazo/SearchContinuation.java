/*
 * Holds the state for RequestResultHandler.searchAndShow while it is suspended. On resume, it
 * stores the result, sets the sign bit of label, and calls searchAndShow again with itself so that
 * the suspended call continues.
 */
package ellazo;

@ContinuationDebugMetadata(c = "de.talnolor.home.view.HomeModuleOneFieldSearchController", f="HomeModuleOneFieldSearchController.kt", l=60, m="search")
public final class SearchContinuation extends ContinuationImpl {

    public RequestResultHandler controller;
    public Object result;
    public int label;
    public final RequestResultHandler controllerRef;

    public SearchContinuation(RequestResultHandler controller, Continuation<? super SearchContinuation> continuation) {
        super((Continuation)continuation);
        this.controllerRef = controller;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Kotlin suspend functions check this sign bit to tell a resumed continuation apart from a
        // fresh call.
        this.label |= 0x80000000;
        return RequestResultHandler.searchAndShow(this.controllerRef, null, this);
    }
}
