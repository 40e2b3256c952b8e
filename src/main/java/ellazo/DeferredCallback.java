/*
 * Runnable that carries an int code and a payload and, when run, hands both on through its owner,
 * so that call happens on whichever thread runs it.
 */
package ellazo;

import java.io.Serializable;

public final class DeferredCallback implements Runnable {
    public final int code;
    public final androidx.profileinstaller.b owner;
    public final Object payload;

    public DeferredCallback(androidx.profileinstaller.b owner, int code, Serializable payload) {
        this.owner = owner;
        this.code = code;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        owner.b.b(code, payload);
    }
}
