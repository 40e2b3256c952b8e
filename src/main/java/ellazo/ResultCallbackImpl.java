/*
 * Callback that ends a pending request on a RequestLoaderFragment. On failure it shows the error
 * message as a toast; on success it pushes a request screen built from the fragment's request
 * parameters.
 */
package ellazo;

import de.talnolor.utils.JavaResultCallback;
import de.talnolor.utils.UiUtils;

public final class ResultCallbackImpl implements JavaResultCallback {

    public final RequestLoaderFragment fragment;
    public final androidx.appcompat.app.AlertDialog dialog;

    public ResultCallbackImpl(RequestLoaderFragment fragment, androidx.appcompat.app.AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override // de.talnolor.utils.JavaResultCallback
    public final void onFailure(Throwable th) {
        this.dialog.dismiss();
        // Both outcomes dismiss the dialog and clear pendingRequest first.
        RequestLoaderFragment fragment = this.fragment;
        fragment.pendingRequest = null;
        UiUtils.showToast(fragment.requireContext(), th.getMessage(), 1);
    }

    @Override // de.talnolor.utils.JavaResultCallback
    public final void onSuccess(Object obj) {
        // The Unit result carries nothing and is not used.
        Unit it = (Unit) obj;
        this.dialog.dismiss();
        this.fragment.pendingRequest = null;
        BaseFragment requestScreen = RequestScreenFactory.createRequestScreen(this.fragment.requestParams, false);
        this.fragment.navigation.push(requestScreen, 7);
    }
}
