/*
 * Mixing primitives in the ChaCha style over a 16-word int state. quarterRound adds, XORs and
 * rotates four chosen words in place; doubleRound runs ten column-then-diagonal passes of it;
 * toIntArray reads bytes as little-endian ints. The state array is changed in place and must hold
 * at least 16 elements.
 */
package ellazo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public final class ChaChaCore {
    /**
     * These sixteen bytes become four little-endian ints when the class is initialised.
     */
    public static final int[] SIGMA = toIntArray(new byte[]{101, 120, 112, 97, 110, 100, 32, 51, 50, 45, 98, 121, 116, 101, 32, 107});

    public static void quarterRound(int a, int b, int c, int d, int[] state) {
        state[a] = state[a] + state[b];
        // Java uses only the low five bits of a shift distance, so >>> -16 shifts by 16 and the
        // pair forms a left rotation by 16; -12, -8 and -7 work the same way.
        state[d] = (state[d] ^ state[a]) << 16 | (state[d] ^ state[a]) >>> -16;
        state[c] = state[c] + state[d];
        state[b] = (state[b] ^ state[c]) << 12 | (state[b] ^ state[c]) >>> -12;
        state[a] = state[a] + state[b];
        state[d] = (state[d] ^ state[a]) << 8 | (state[d] ^ state[a]) >>> -8;
        state[c] = state[c] + state[d];
        state[b] = (state[b] ^ state[c]) << 7 | (state[b] ^ state[c]) >>> -7;
    }

    public static void doubleRound(int[] state) {
        // Each pass is one column round plus one diagonal round, so ten passes give twenty rounds.
        for (int i = 0; i < 10; i++) {
            quarterRound(0, 4, 8, 12, state);
            quarterRound(1, 5, 9, 13, state);
            quarterRound(2, 6, 10, 14, state);
            quarterRound(3, 7, 11, 15, state);
            quarterRound(0, 5, 10, 15, state);
            quarterRound(1, 6, 11, 12, state);
            quarterRound(2, 7, 8, 13, state);
            quarterRound(3, 4, 9, 14, state);
        }
    }

    public static int[] toIntArray(byte[] bytes) {
        // asIntBuffer drops trailing bytes that do not fill a whole int, so 18 bytes yield 4 ints.
        IntBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
        int[] ret = new int[buffer.remaining()];
        buffer.get(ret);
        return ret;
    }
}
