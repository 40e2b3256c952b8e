/*
 * Declares the reads a structured decoder offers: typed values fetched by a SerialDescriptor or
 * Record plus an index, object reads through a deserializer with a caller-supplied default value,
 * nested decoders, a count per descriptor, and the lifecycle calls release and reset.
 */
package ellazo;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public interface CompositeDecoder {
    int count(SerialDescriptor descriptor);

    boolean readBoolean(SerialDescriptor descriptor, int i);

    byte readByte(Record record, int index);

    char readChar(Record record, int index);

    double readDouble(SerialDescriptor descriptor, int descriptorIndex);

    float readFloat(SerialDescriptor descriptor, int descriptorIndex);

    int readInt(SerialDescriptor descriptor, int descriptorIndex);

    long readLong(SerialDescriptor descriptor, int index);

    /**
     * Takes a KSerializer and a default value along with the descriptor and index of the element
     * to read.
     */
    Object readObject(SerialDescriptor descriptor, int i, KSerializer deserializer, Object defaultValue);

    <T> T readOrDefault(SerialDescriptor descriptor, int i, Deserializer<? extends T> deserializer, T defaultValue);

    short readShort(Record record, int index);

    String readString(SerialDescriptor descriptor, int descriptorIndex);

    /**
     * Returns a further Decoder for the element at the given index of the record.
     */
    Decoder readNested(Record record, int index);

    ServiceLocator getDescriptor();

    void release();

    void reset(SerialDescriptor descriptor);
}
