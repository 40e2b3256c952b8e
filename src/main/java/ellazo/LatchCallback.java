/*
 * Success, failure and cancellation callback that counts down a CountDownLatch when built with the
 * int constructor; when built with no arguments it holds a Rect instead and every callback does
 * nothing.
 */
package ellazo;

import android.graphics.Rect;

import java.util.concurrent.CountDownLatch;

public final class LatchCallback implements CanceledCallback, FailureCallback, SuccessCallback {
    public final Object latch;

    /**
     * Whatever i is, the latch starts at one, so the first callback of any kind brings it to zero.
     */
    public LatchCallback(int i) {
        this.latch = new CountDownLatch(1);
    }

    public LatchCallback() {
        this.latch = new Rect();
    }

    @Override
    public final void onCanceled() {
        if (this.latch instanceof CountDownLatch) {
            ((CountDownLatch) this.latch).countDown();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        if (this.latch instanceof CountDownLatch) {
            ((CountDownLatch) this.latch).countDown();
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        if (this.latch instanceof CountDownLatch) {
            ((CountDownLatch) this.latch).countDown();
        }
    }
}
