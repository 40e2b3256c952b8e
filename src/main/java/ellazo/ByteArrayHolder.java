/*
 * Wraps a non-null byte array as a Resource sized by its length; get hands back the same array and
 * recycle does nothing.
 */
package ellazo;

import androidx.core.util.Preconditions;

public final class ByteArrayHolder implements Resource<byte[]> {
    public final byte[] data;

    public ByteArrayHolder(byte[] data) {
        Preconditions.checkNotNull(data);
        this.data = data;
    }

    @Override
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public final byte[] get() {
        return this.data;
    }

    @Override
    public final int getSize() {
        return this.data.length;
    }

    @Override
    public final void recycle() {
    }
}
