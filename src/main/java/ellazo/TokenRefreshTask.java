/*
 * A Task whose run calls b on the held FirebaseMessaging.a and, only when that returns true, calls
 * f on that object's enclosing FirebaseMessaging instance.
 */
package ellazo;

import com.google.firebase.messaging.FirebaseMessaging;

public final class TokenRefreshTask implements Task {
    public final FirebaseMessaging.a callback;

    public TokenRefreshTask(FirebaseMessaging.a aVar) {
        this.callback = aVar;
    }

    @Override
    public final void run() {
        FirebaseMessaging.a autoInit = this.callback;
        if (autoInit.b()) {
            Object obj = FirebaseMessaging.n;
            autoInit.this$0.f();
        }
    }
}
