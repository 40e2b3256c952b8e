/*
 * Runs one of two UI actions, chosen by kind, against a payload whose type depends on that kind.
 * Kind 0 handles a failed push load. Any other kind reloads a push center screen.
 */
package ellazo;

import de.talnolor.android.R;
import de.talnolor.android.UriRequestHandler;
import de.talnolor.utils.UiUtils;

public final class TaskRunnable3 implements Runnable {
    public final int kind;
    public final Object payload;

    public TaskRunnable3(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object payload = this.payload;
        switch (i) {
            // When no screen is on the stack yet, a default navigation stack is selected before
            // the failure toast is shown.
            case 0:
                UriRequestHandler urh = (UriRequestHandler) payload;
                final Navigator navigator = urh.getNavigator();
                if (navigator.currentStackScreen() == null) {
                    navigator.selectStack(TalnolorBaseActivity.getDefaultNavigationStack());
                }
                UiUtils.showToast(urh.getContext(), R.string.haf_push_load_failed);
                return;
            // Every kind other than 0 treats the payload as the push center screen. Its refresh
            // action is disabled before the view model reloads.
            default:
                PushCenterMainScreen pcms = (PushCenterMainScreen) payload;
                MenuAction refreshMenuAction2 = pcms.refreshAction;
                if (refreshMenuAction2 != null) {
                    refreshMenuAction2.setEnabled(false);
                }
                pcms.viewModel.reload(pcms.requireContext());
                return;
        }
    }
}
