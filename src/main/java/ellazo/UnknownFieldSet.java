/*
 * Stores protobuf fields a message does not know in parallel tag and value arrays. Each value's
 * type follows its wire type: Long for varint and fixed64, ByteString for length-delimited, a
 * nested UnknownFieldSet for groups and Integer for fixed32. getSerializedSize sums the encoded
 * sizes and caches the total, and writeTo emits the fields in insertion order. Only the first
 * count slots are used. addField appends to a mutable set and grows the arrays as needed.
 */
package ellazo;

import java.util.Arrays;

public final class UnknownFieldSet {
    /**
     * Shares zero-length arrays and is not mutable, so addField on it throws.
     */
    public static final UnknownFieldSet EMPTY = new UnknownFieldSet(0, new int[0], new Object[0], false);
    /**
     * Number of used slots; the arrays may be longer.
     */
    public int count;
    public boolean mutable;
    /**
     * -1 means the size has not been computed yet.
     */
    public int memoizedSize = -1;
    public int[] tags;
    public Object[] values;

    public UnknownFieldSet() {
        // Mutable, with room for 8 fields before the first growth.
        this(0, new int[8], new Object[8], true);
    }

    public final int getSerializedSize() {
        int size;
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < this.count; i3++) {
            // field number in the upper bits, wire type in the lowest three
            int i4 = this.tags[i3];
            // For example, tag 26 gives field 26 >>> 3 = 3 and wire type 26 & 7 = 2, which is
            // length-delimited.
            int i5 = i4 >>> 3;
            int i6 = i4 & 7;
            if (i6 != 0) {
                if (i6 != 1) {
                    if (i6 != 2) {
                        if (i6 == 3) {
                            // A group counts two tags, start and end, plus the nested set's own
                            // size.
                            size = (CodedOutputStream.computeTagSize(i5) * 2) + ((UnknownFieldSet) this.values[i3]).getSerializedSize();
                        } else {
                            if (i6 != 5) {
                                int i7 = KeystoreException.ERROR_CODE;
                                // Wire types other than 0, 1, 2, 3 and 5, namely 4, 6 and 7, reach
                                // this point and throw.
                                throw new IllegalStateException(new KeystoreException.InvalidWireTypeException());
                            }
                            ((Integer) this.values[i3]).getClass();
                            // Fixed32 size depends only on the field number. The cast and getClass
                            // above only reject a null or wrongly typed value.
                            size = CodedOutputStream.computeFixed32Size(i5);
                        }
                    } else {
                        size = CodedOutputStream.computeBytesSize(i5, (ByteString) this.values[i3]);
                    }
                } else {
                    ((Long) this.values[i3]).getClass();
                    size = CodedOutputStream.computeFixed64Size(i5);
                }
            } else {
                // Varint size depends on the value as well as the field number, so the Long is
                // unboxed.
                size = CodedOutputStream.computeUInt64Size(((Long) this.values[i3]).longValue(), i5);
            }
            i2 += size;
        }
        // Cached so later calls return the total without walking the fields again.
        this.memoizedSize = i2;
        return i2;
    }

    public final void writeTo(CodedOutputStreamWriter writer) throws CodedOutputStream.OutOfSpaceException {
        // An empty set writes nothing at all.
        if (this.count == 0) {
            return;
        }
        writer.getClass();
        for (int i = 0; i < this.count; i++) {
            int i2 = this.tags[i];
            Object obj = this.values[i];
            int i3 = i2 >>> 3;
            int i4 = i2 & 7;
            if (i4 != 0) {
                if (i4 != 1) {
                    if (i4 != 2) {
                        if (i4 != 3) {
                            if (i4 != 5) {
                                int i5 = KeystoreException.ERROR_CODE;
                                throw new RuntimeException(new KeystoreException.InvalidWireTypeException());
                            }
                            writer.writeFixed32(i3, (Integer) obj);
                        } else {
                            CodedOutputStream output = writer.output;
                            // A group is written as a start tag of wire type 3, then the nested
                            // fields recursively, then an end tag of wire type 4.
                            output.writeTag(i3, 3);
                            ((UnknownFieldSet) obj).writeTo(writer);
                            output.writeTag(i3, 4);
                        }
                    } else {
                        writer.writeBytes(i3, (ByteString) obj);
                    }
                } else {
                    // These writer calls take the value first and the field number second.
                    writer.writeFixed64(((Long) obj).longValue(), i3);
                }
            } else {
                writer.writeUInt64(((Long) obj).longValue(), i3);
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof UnknownFieldSet)) {
            return false;
        }
        UnknownFieldSet unknownFieldSet = (UnknownFieldSet) obj;
        int i = this.count;
        // Count, then every tag in order, then every value must match, so the same fields added in
        // a different order compare unequal.
        if (i != unknownFieldSet.count) {
            return false;
        }
        int[] myTags = this.tags;
        int[] otherTags = unknownFieldSet.tags;
        int i2 = 0;
        while (true) {
            if (i2 >= this.count) {
                boolean z = true;
                Object[] myValues = this.values;
                Object[] otherValues = unknownFieldSet.values;
                int i3 = this.count;
                int i4 = 0;
                while (true) {
                    if (i4 >= i3) {
                        break;
                    }
                    // Nested groups compare through this same equals, recursively.
                    if (!myValues[i4].equals(otherValues[i4])) {
                        z = false;
                        break;
                    }
                    i4++;
                }
                return z;
            }
            if (myTags[i2] != otherTags[i2]) {
                return false;
            }
            i2++;
        }
    }

    @Override
    public final int hashCode() {
        // For an empty set, i = 527, i2 = 16337, i3 = 17 and i5 = (16337 + 17) × 31 = 506974. The
        // result is 506974 + 17 = 506991.
        int i = this.count + 527;
        int i2 = i * 31;
        int i3 = 17;
        for (int i4 = 0; i4 < this.count; i4++) {
            i3 = (i3 * 31) + this.tags[i4];
        }
        int i5 = (i2 + i3) * 31;
        int i6 = 17;
        for (int i7 = 0; i7 < this.count; i7++) {
            i6 = (i6 * 31) + this.values[i7].hashCode();
        }
        return i5 + i6;
    }

    /**
     * The arrays are stored as given, not copied, so the caller must not change them afterward.
     */
    public UnknownFieldSet(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public final void addField(int i, Object obj) {
        // An immutable set, such as EMPTY, throws UnsupportedOperationException instead of adding.
        if (this.mutable) {
            int i2 = this.count;
            int[] oldTags = this.tags;
            if (i2 == oldTags.length) {
                // Below 4 slots the arrays grow by 8, otherwise by half. For example, 0 grows to
                // 8, 8 to 12 and 12 to 18.
                int i3 = i2 + (i2 < 4 ? 8 : i2 >> 1);
                this.tags = Arrays.copyOf(oldTags, i3);
                this.values = Arrays.copyOf(this.values, i3);
            }
            int[] newTags = this.tags;
            int i4 = this.count;
            newTags[i4] = i;
            this.values[i4] = obj;
            this.count = i4 + 1;
            return;
        }
        throw new UnsupportedOperationException();
    }
}
