/*
 * Reads one tagged field from a FieldReader and hands its value to abstract adders on a builder,
 * protobuf style. The tag's low three bits give the wire type, and the remaining bits give the
 * field number. For example, tag 18 becomes field 2 with wire type 2, which is read as
 * length-delimited bytes. The wire type selects the reader call and the adder, and subclasses
 * decide how values are stored, sized, frozen and written.
 */
package ellazo;

public abstract class FieldMerger<T, B> {

    public final boolean mergeFieldFrom(B builder, FieldReader input)
            throws KeystoreException {
        int tag = input.getTag();
        int fieldNumber = tag >>> 3;
        int wireType = tag & 7;
        switch (wireType) {
            case 0:
                addVarint(fieldNumber, input.readInt64(), builder);
                return true;
            case 1:
                addFixed64(fieldNumber, input.readFixed64(), builder);
                return true;
            case 2:
                addLengthDelimited(builder, fieldNumber, input.readBytes());
                return true;
            case 3: {
                // a group is read field by field until its end tag
                UnknownFields group = newBuilder();
                int endTag = fieldNumber << 3 | 4;
                // The loop body is empty because the work happens in the condition: each nested
                // field is merged into the group builder until nextFieldNumber returns
                // Integer.MAX_VALUE or a nested call returns false on an end-group tag.
                while (input.nextFieldNumber() != Integer.MAX_VALUE && mergeFieldFrom((B) group, input)) {
                }
                // The tag left after the loop must be the end-group tag for this field; for field
                // 5 that is 5 << 3 | 4 = 44. Otherwise the group is rejected.
                if (endTag != input.getTag()) {
                    throw new KeystoreException("Protocol message end-group tag did not match expected tag.");
                }
                addGroup(fieldNumber, builder, toImmutable(group));
                return true;
            }
            case 4:
                // Returning false on an end-group tag is what stops the enclosing group's loop in
                // case 3.
                return false;
            case 5:
                addFixed32(fieldNumber, input.readFixed32(), builder);
                return true;
            default:
                int code = KeystoreException.code;
                // Wire types 6 and 7 have no case and are rejected here.
                throw new KeystoreException.WireTypeException();
        }
    }

    public abstract void addFixed32(int fieldNumber, int value, Object builder);

    public abstract void addFixed64(int fieldNumber, long value, Object builder);

    public abstract void addGroup(int fieldNumber, Object builder, Object group);

    public abstract void addLengthDelimited(B builder, int fieldNumber, ByteData value);

    public abstract void addVarint(int fieldNumber, long value, Object builder);

    public abstract UnknownFields fieldsOf(Object message);

    public abstract UnknownFields builderOf(Object message);

    public abstract int computeSize(T fields);

    public abstract int computeMessageSetSize(T fields);

    public abstract void freeze(Object message);

    public abstract UnknownFields mergeFields(Object destination, Object source);

    public abstract UnknownFields newBuilder();

    public abstract void attachBuilder(Object message, B builder);

    public abstract void attachFields(Object message, T fields);

    public abstract void prepare();

    public abstract UnknownFields toImmutable(Object builder);

    public abstract void writeFields(Object fields, FieldWriter writer) throws CodedOutput.NoSpaceException;

    public abstract void writeMessageSetFields(Object fields, FieldWriter writer) throws CodedOutput.NoSpaceException;
}
