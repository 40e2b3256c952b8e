package ellazo;

import android.view.View;

/**
 * The push interval screen's save button: once the user agreed to push (where that is required), the screen's launcher
 * asks for the notification permission; its result stores the subscription ({@link LocationPermissionCallback}).
 */
public final class SaveClickListener implements View.OnClickListener {
    public final PushIntervalFragment fragment;
    public final int kind;

    public SaveClickListener(PushIntervalFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        TalnolorSubscriptionRequest.INSTANCE.runIfUserHasAgreed(fragment.requireContext(), fragment.getViewLifecycleOwner(), fragment.permissionLauncher);
    }
}
