/*
 * Holds an int type, a byte payload and a compressed flag, each assigned once at construction.
 */
package ellazo;

public final class BinaryChunk {

    public final int type;

    public final byte[] data;

    public final boolean compressed;

    public BinaryChunk(int type, byte[] data, boolean compressed) {
        this.type = type;
        this.data = data;
        this.compressed = compressed;
    }
}
