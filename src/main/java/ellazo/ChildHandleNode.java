/*
 * Invoking the node casts its argument to Throwable and runs k, which ignores the cause and passes
 * l() to h.u; d hands its cause to l().L and returns that result.
 */
package ellazo;

public final class ChildHandleNode extends sa3 implements ts {
    public final vs h;

    public ChildHandleNode(ya3 h) {
        this.h = h;
    }

    @Override
    public final boolean d(Throwable cause) {
        return l().L(cause);
    }

    @Override
    public final Object invoke(Object value) {
        k((Throwable) value);
        return oq6.a;
    }

    @Override
    public final void k(Throwable cause) {
        h.u(l());
    }
}
