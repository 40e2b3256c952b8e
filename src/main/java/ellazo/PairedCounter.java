/*
 * Two int slots chosen by a flag: n equal to 1 selects secondary, and any other value selects
 * primary.
 */
package ellazo;

public final class PairedCounter
{
    public int primary;
    public int secondary;

    public final void setValue(final int value, final int n) {
        // For example, setValue(5, 1) sets secondary to 5, while setValue(5, 0) or setValue(5, 2)
        // sets primary.
        if (n == 1) {
            this.secondary = value;
        }
        else {
            this.primary = value;
        }
    }

    public final void reset(final int n) {
        if (n == 1) {
            this.secondary = 0;
        }
        else {
            this.primary = 0;
        }
    }
}
