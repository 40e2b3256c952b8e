/*
 * Finds the emoji metadata block in a memory-mapped sfnt (OpenType/TrueType) font. readMetadata
 * reads the table directory big-endian to locate the 'meta' table. It then scans that table's data
 * maps for an 'Emji' or 'emji' entry and gives FontMetadata.init the position of that entry's
 * payload. If either table or entry is not found, it throws IOException.
 */
package ellazo;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

public final class FontMetadataReader {

    private static final int MAX_NUM_TABLE = 100;

    public static final class BufferReader {

        public final ByteBuffer buffer;

        public BufferReader(@NonNull ByteBuffer buffer) {
            this.buffer = buffer;
            buffer.order(ByteOrder.BIG_ENDIAN);
        }

        /**
         * Masks to 32 unsigned bits, so a stored 0xFFFFFFFF reads as 4294967295 instead of -1.
         */
        public final long readUInt32() {
            return buffer.getInt() & 0xffffffffL;
        }

        public final void skipBytes(int amount) {
            //noinspection RedundantCast
            ((Buffer) buffer).position(buffer.position() + amount);
        }
    }

    public static FontMetadata readMetadata(@NonNull MappedByteBuffer fontBuffer) throws IOException {
        // The duplicate has its own position, so moving through the font here leaves the caller's
        // buffer position unchanged.
        ByteBuffer buffer = fontBuffer.duplicate();
        BufferReader reader = new BufferReader(buffer);
        reader.skipBytes(4);
        // numTables is an unsigned 16-bit field. Directories with more than 100 tables are
        // rejected rather than scanned.
        int numTables = buffer.getShort() & 0xFFFF;
        if (numTables > MAX_NUM_TABLE) {
            throw new IOException("Cannot read metadata.");
        }
        // Skips the three 16-bit search fields that follow numTables.
        reader.skipBytes(6);
        long metaOffset = -1;
        for (int i = 0; i < numTables; i++) {
            // Each table record is 16 bytes: a tag, a skipped checksum, an offset, and a skipped
            // length.
            int tag = buffer.getInt();
            reader.skipBytes(4);
            long offset = reader.readUInt32();
            reader.skipBytes(4);
            if (FontMetadataReader.TAG_meta == tag) {
                metaOffset = offset;
                break;
            }
        }
        if (metaOffset != -1) {
            // Skips forward relative to the current position. With 'meta' as the first record, the
            // position is 28, so an offset of 500 skips 472 bytes.
            reader.skipBytes((int) (metaOffset - buffer.position()));
            // Skips the meta header's version, flags and reserved fields to reach the data map
            // count.
            reader.skipBytes(12);
            long numDataMaps = reader.readUInt32();
            for (int i = 0; i < numDataMaps; i++) {
                int tag = buffer.getInt();
                // A data map's offset counts from the start of the meta table, so the payload is
                // read at metaOffset + dataOffset.
                long dataOffset = reader.readUInt32();
                reader.readUInt32();
                if (FontMetadataReader.TAG_Emji == tag || FontMetadataReader.TAG_emji == tag) {
                    //noinspection RedundantCast
                    ((Buffer) buffer).position((int) (metaOffset + dataOffset));
                    FontMetadata map = new FontMetadata();
                    // The payload is little-endian. The absolute getInt reads its leading offset
                    // without moving the position, so init receives position + offset.
                    buffer.order(ByteOrder.LITTLE_ENDIAN);
                    int offset = buffer.getInt(buffer.position());
                    map.init(buffer.position() + offset, buffer);
                    return map;
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }

    private static final int TAG_meta = 0x6d657461; // Hex value for tag 'meta'.
    private static final int TAG_Emji = 0x456d6a69; // Hex value for tag 'Emji'.
    private static final int TAG_emji = 0x656d6a69; // Hex value for tag 'emji'.
}
