/*
 * Runs one step for owner b with context e and attempt f, then runs g. It first hands a wr6 built
 * over store c to guard f.e. It then checks connectivity: with no connected network it hands an
 * xr6 to the guard, otherwise it calls owner.a directly.
 */
package ellazo;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ur6 implements Runnable {
    public final fs6 b;
    public final ml6 e;
    public final int f;
    public final Runnable g;

    public ur6(fs6 b, qd e, int f, Runnable g) {
        this.b = b;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    @Override
    public final void run() {
        ml6 context = this.e;
        int attempt = this.f;
        Runnable callback = this.g;
        fs6 owner = this.b;
        o66 guard = owner.f;
        try {
            z01 store = owner.c;
            guard.e(new wr6(store));
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) owner.a.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected())) {
                guard.e(new xr6(owner, context, attempt));
            } else {
                owner.a(context, attempt);
            }
        } catch (n66 exception) {
            // On n66, owner.d.a is called with the attempt number plus one.
            owner.d.a(context, attempt + 1);
        } finally {
            // g runs whether or not the step threw.
            callback.run();
        }
    }
}
