/*
 * One-shot two-second countdown whose ticks do nothing. When it finishes, it clears the owning
 * activity's pendingRefresh flag and drops its exitToast reference.
 */
package ellazo;

import android.os.CountDownTimer;

public final class TimeoutTimer extends CountDownTimer {
    public final TalnolorBaseActivity owner;

    public TimeoutTimer(TalnolorBaseActivity owner) {
        super(2000L, 2000L);
        this.owner = owner;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        TalnolorBaseActivity owner = this.owner;
        owner.pendingRefresh = false;
        owner.exitToast = null;
    }
}
