/*
 * Reads the glyph entry at index from the binary table in a MetadataRepo. loadTable points a
 * per-thread TableReader at that entry on every call. codepointCount, codepointAt and toString
 * each reload it and read fields through offset(n), where an offset of 0 means the field is absent
 * and gives 0.
 */
package ellazo;

import androidx.emoji2.text.MetadataRepo;

public final class EmojiGlyphMetadata {
    /**
     * All instances on one thread share this reader, so a returned reader stays valid only until
     * the next loadTable call on that thread.
     */
    public static final ThreadLocal<TableReader> threadCache = new ThreadLocal<>();
    public final MetadataRepo metadataList;
    public volatile int cachedIndex;
    public final int index;

    public EmojiGlyphMetadata(MetadataRepo metadataList, int i) {
        cachedIndex = 0;
        this.metadataList = metadataList;
        index = i;
    }

    public final TableReader loadTable() {
        ThreadLocal<TableReader> threadLocal = threadCache;
        TableReader fbReader = threadLocal.get();

        if (fbReader == null) {
            fbReader = new TableReader();
            threadLocal.set(fbReader);
        }

        FlatTable fbTable = metadataList.a;
        int offset = fbTable.offset(6);

        if (offset != 0) {
            // Follow the vector at field 6 to the entry for this index
            int pos = offset + fbTable.position;
            // pos holds a relative offset to the vector, and the added 4 skips its length word.
            // Each element slot is 4 bytes and holds a relative offset to its entry: index 2 reads
            // the slot at pos2 + 8.
            int pos2 = pos + fbTable.buffer.getInt(pos) + 4;
            int pos3 = (index * 4) + pos2;
            int pos4 = pos3 + fbTable.buffer.getInt(pos3);
            fbReader.init(pos4, fbTable.buffer);
        }

        return fbReader;
    }

    public final int codepointAt(int i) {
        FlatTable fbTable = loadTable();
        int offset = fbTable.offset(16);
        return offset != 0 ? fbTable.buffer.getInt((4 * i) + fbTable.buffer.getInt(offset + fbTable.position) + offset + fbTable.position + 4) : 0;
    }

    public final int codepointCount() {
        FlatTable fbTable = loadTable();
        int offset = fbTable.offset(16);
        return offset != 0 ? fbTable.buffer.getInt(fbTable.buffer.getInt(offset + fbTable.position) + offset + fbTable.position) : 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(", id:");
        FlatTable fbTable = loadTable();
        int offset = fbTable.offset(4);
        sb.append(Integer.toHexString(offset != 0 ? fbTable.buffer.getInt(offset + fbTable.position) : 0));
        sb.append(", codepoints:");

        int count = codepointCount();
        for (int i = 0; i < count; i++) {
            sb.append(Integer.toHexString(codepointAt(i)));
            sb.append(" ");
        }

        return sb.toString();
    }
}
