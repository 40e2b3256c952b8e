/*
 * Reads primitive values, strings and nested structures described by serial descriptors. Values of
 * other types are read by passing a deserializer to readWith.
 */
package ellazo;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface Decoder {
	CompositeDecoder beginStructure( SerialDescriptor descriptor );

	boolean readFlag();

	byte readByte();

	short readShort();

	int readInt();

	long readLong();

	float readFloat();

	double readDouble();

	boolean readBoolean();

	char readChar();

	String readString();

	Decoder withOptions( SerialDescriptor descriptor );

	void reset();

	int readSize( SerialDescriptor descriptor );

	<T> T readWith( Deserializer<? extends T> deserializer );
}
