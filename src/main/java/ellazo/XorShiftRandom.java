/*
 * Pseudo-random int generator with five shifted state words plus an additive counter. Each nextInt
 * advances the state and returns the newest word plus the counter, and nextBits takes the top bits
 * of that result.
 */
package ellazo;

import java.io.Serializable;

public final class XorShiftRandom extends BaseRandom implements Serializable {
    private static final long serialVersionUID = 0;
    public int x;
    public int y;
    public int z;
    public int w;
    public int v;
    public int counter;

    public XorShiftRandom(int seed1, int seed2) {
        this.x = seed1;
        this.y = seed2;
        this.z = 0;
        this.w = 0;
        this.v = ~seed1;
        this.counter = (seed1 << 10) ^ (seed2 >>> 4);
        boolean initialValuesSet = false;
        if ((seed1 | seed2 | 0 | 0 | ~seed1) != 0) {
            initialValuesSet = true;
        }
        if (initialValuesSet) {
            // Discards the first 64 outputs so that the zero z and w words and the simple seed mix
            // spread through all the state words.
            for (int i = 0; i < 64; i++) {
                nextInt();
            }
            return;
        }
        throw new IllegalArgumentException("Initial state must have at least one non-zero element.".toString());
    }

    @Override
    public final int nextBits(int bitCount) {
        // Keeps the top bitCount bits, so 8 bits of 0xABCD1234 give 0xAB. For a bitCount of 0 the
        // mask is zero and the result is 0, though the state still advances.
        return (-bitCount >> 31) & (nextInt() >>> (32 - bitCount));
    }

    @Override
    public final int nextInt() {
        int i = this.x;
        int temp = i ^ (i >>> 2);
        this.x = this.y;
        int i2 = this.z;
        this.y = i2;
        this.z = this.w;
        int i3 = this.v;
        this.w = i3;
        this.v = temp ^ (temp << 1) ^ i3 ^ (i3 << 4);
        this.counter += 362437;
        return this.v + this.counter;
    }

}
