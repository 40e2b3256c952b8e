package ellazo;

import android.content.DialogInterface;

/**
 * The push delay picker's choice ({@link FilterClickListener}): the picked entry of the owner's delayTimes
 * becomes the edited abo's first-notice delay.
 */
public final class PushDelayDialogListener implements DialogInterface.OnClickListener {
    public final ScopedOwner owner;

    public PushDelayDialogListener(ScopedOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.getViewModel().getNotifyInitialDelay().setValue(owner.delayTimes.get(which));
    }
}
