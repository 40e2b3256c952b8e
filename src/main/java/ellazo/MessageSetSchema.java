/*
 * Serializes messages in message-set format: each extension is an item in group field 1, opened by
 * tag 11 and closed by tag 12, holding a type id in field 2 and the payload in field 3, while data
 * that is not matched goes to the unknown field set. Equality, hashing, merging and size always
 * cover unknown fields and add extensions only when hasExtensions is set. writeTo emits every
 * extension as a message-set item before the unknown fields. Parsing has two paths: mergeFrom over
 * a byte array decodes varints itself, and mergeFrom over a FieldReader calls mergeExtension once
 * per field until input ends.
 */
package ellazo;

import java.util.Iterator;
import java.util.Map;

/**
 * Schema for messages in message-set format: extensions are read and written as message-set items,
 * everything else is kept as unknown fields.
 *
 * @param <T> Message type handled by this schema.
 */
public final class MessageSetSchema<T> implements SerializationSchema<T> {

    /** Handler for unknown fields. */
    public final FieldMerger<?, ?> unknownFieldSchema;

    /** Extensions handler. */
    public final ExtensionSchema2<?> extensionSchema;

    /** Whether the message type has extensions at all. */
    public final boolean hasExtensions;

    /** Default instance of the message type. */
    public final MessageBase defaultInstance;

    /**
     * @param unknownFieldSchema Handler for unknown fields.
     * @param extensionSchema extensions handler
     * @param defaultInstance default instance of the message type
     */
    public MessageSetSchema(final FieldMerger<?, ?> unknownFieldSchema,
                            final ExtensionSchema2<?> extensionSchema,
                            final MessageBase defaultInstance) {
        this.unknownFieldSchema = unknownFieldSchema;
        // Computed once from the default instance; it gates extension work in merge, isEqual,
        // getSerializedSize and hashCode, but not in writeTo, isInitialized or makeImmutable.
        this.hasExtensions = extensionSchema.hasExtension(defaultInstance);
        this.extensionSchema = extensionSchema;
        this.defaultInstance = defaultInstance;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void merge(T message, T other) {
        // Merge unknown fields.
        FieldMerger unknownFieldSchema = this.unknownFieldSchema;
        // Reads both messages' unknown fields, merges other's into message's, and stores the
        // merged result back on message.
        unknownFieldSchema.setToMessage(message, unknownFieldSchema.merge(
                unknownFieldSchema.getFromMessage(message), unknownFieldSchema.getFromMessage(other)));

        // Merge extensions.
        if (hasExtensions) {
            SchemaHelper.mergeExtensions(extensionSchema, message, other);
        }
    }

    @Override
    public void makeImmutable(T message) {
        // Unknown fields are frozen before the extensions are.
        unknownFieldSchema.freeze(message);
        extensionSchema.makeImmutable(message);
    }

    @Override
    public boolean isInitialized(T message) {
        // Only extensions decide initialization; unknown fields are not checked.
        final ResourceOwner<?> extensions = extensionSchema.getExtensionsFromMessage(message);
        return extensions.isInitialized();
    }

    @Override
    @SuppressWarnings("rawtypes")
    public void mergeFrom(T message, final byte[] data, int position, final int limit,
                          WireDecoders.Registers registers) {
        try {
            // Make sure there is a writable UnknownFieldSet in the message.
            final GeneratedMessageBase generatedMessage = (GeneratedMessageBase) message;
            UnknownFieldSet unknownFields = generatedMessage.unknownFields;
            // DEFAULT_INSTANCE is a shared static object, so new fields must go into a fresh set
            // owned by this message.
            if (unknownFields == UnknownFieldSet.DEFAULT_INSTANCE) {
                unknownFields = new UnknownFieldSet();
                generatedMessage.unknownFields = unknownFields;
            }

            // Make sure the extensions are mutable.
            final GeneratedMessageBase.ExtendableMessage extensionMessage =
                    (GeneratedMessageBase.ExtendableMessage) message;
            final ResourceOwner extensions = extensionMessage.extensions;
            if (extensions.immutable) {
                // The clone replaces the message's extension set and leaves the frozen original
                // untouched.
                extensionMessage.extensions = extensions.clone();
            }

            GeneratedMessageBase.GeneratedExtension extension = null;
            while (position < limit) {
                // decodeVarint32 returns the advanced position and leaves the decoded value in
                // registers.intValue.
                position = WireDecoders.decodeVarint32(data, position, registers);
                final int tag = registers.intValue;

                // Tag 11 is field 1 with wire type 3, the start-group marker of a message-set
                // item.
                if (tag == 11) {
                    // Start of a message-set item group.
                    int typeId = 0;
                    ByteString rawBytes = null;
                    while (position < limit) {
                        position = WireDecoders.decodeVarint32(data, position, registers);

                        final int fieldTag = registers.intValue;
                        // Example: tag 16 splits into field 2 with wire type 0, and tag 26 into
                        // field 3 with wire type 2.
                        final int fieldNumberTag = fieldTag >>> 3;
                        final int wireType = fieldTag & 7;

                        // A field 2 or 3 with an unexpected wire type falls through to the
                        // end-group check and is skipped.
                        if (fieldNumberTag == 2) {
                            // Type id, encoded as varint.
                            if (wireType == 0) {
                                position = WireDecoders.decodeVarint32(data, position, registers);
                                typeId = registers.intValue;
                                extension = extensionSchema.findExtension(
                                        registers.extensionRegistry,
                                        defaultInstance, typeId);
                                continue;
                            }
                        } else if (fieldNumberTag == 3) {
                            // Message payload, length-delimited.
                            if (extension != null) {
                                throw null;
                            } else {
                                if (wireType == 2) {
                                    // decodeBytes leaves the payload as a ByteString in
                                    // registers.objectValue.
                                    position = WireDecoders.decodeBytes(data, position, registers);
                                    rawBytes = (ByteString) registers.objectValue;
                                    continue;
                                }
                            }
                        }

                        // Tag 12 is field 1 with wire type 4, the end-group marker.
                        if (fieldTag == 12) {
                            // End of the message-set item group.
                            break;
                        } else {
                            position = WireDecoders.skipField(fieldTag, data, position, limit, registers);
                            continue;
                        }
                    }

                    // A payload is stored as a length-delimited unknown field numbered by its type
                    // id, e.g. type id 5 gives tag 5 << 3 | 2 = 42; an item without a payload adds
                    // nothing, and an item without a type id keeps 0.
                    if (rawBytes != null) {
                        unknownFields.addField(typeId << 3 | 2, rawBytes);
                    }
                } else if ((tag & 0x7) == 2) {
                    // A length-delimited field outside any group is looked up as an extension by
                    // its field number.
                    extension = extensionSchema.findExtension(
                            registers.extensionRegistry,
                            defaultInstance,
                            tag >>> 3);

                    if (extension != null) {
                        throw null;
                    } else {
                        // Length-delimited data that matches no extension is appended to
                        // unknownFields.
                        position =
                                WireDecoders.decodeUnknownField(
                                        tag, data, position, limit, unknownFields, registers);
                    }
                } else {
                    // Any other wire type is skipped.
                    position = WireDecoders.skipField(tag, data, position, limit, registers);
                }
            }

            // The loop ends once position reaches limit, so a mismatch here means the last field
            // ran past limit.
            if (position != limit) {
                throw KeystoreException.parseFailure();
            }
        } catch (Throwable e) {
            // Any throwable, checked or not, leaves unwrapped through rethrow.
            throw rethrow(e);
        }
    }

    @Override
    public boolean isEqual(T message, T other) {
        FieldMerger<?, ?> unknownFieldSchema = this.unknownFieldSchema;
        if (!unknownFieldSchema.getFromMessage(message).equals(unknownFieldSchema.getFromMessage(other))) {
            return false;
        }
        if (hasExtensions) {
            ExtensionSchema2<?> schema = extensionSchema;
            return schema.getExtensionsFromMessage(message).equals(schema.getExtensionsFromMessage(other));
        }
        return true;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void mergeFrom(final T message, final FieldReader q,
                          final MessageRegistry messageRegistry) throws KeystoreException {
        FieldMerger unknownFieldSchema2 = unknownFieldSchema;
        // The unknown-field builder and a mutable extension set are obtained once and shared by
        // every mergeExtension call.
        Object builder = unknownFieldSchema2.newBuilderForField(message);
        ExtensionSchema2 schema = extensionSchema;
        ResourceOwner extensions = schema.getMutableExtensions(message);

        try {
            while (true) {
                final int number = q.getFieldNumber();
                // A field number of Integer.MAX_VALUE ends the loop, and so does mergeExtension
                // returning false.
                if (number == Integer.MAX_VALUE
                        || !mergeExtension(q, messageRegistry, schema, extensions, unknownFieldSchema2, builder)) {
                    return;
                }
            }
        } finally {
            // Runs even when reading throws, so unknown fields read before a failure are still
            // stored on the message.
            unknownFieldSchema2.setBuilderField(message, builder);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public int getSerializedSize(T message) {
        FieldMerger unknownFieldSchema = this.unknownFieldSchema;
        int size = 0;
        size = size + unknownFieldSchema.getSerializedSizeLite(unknownFieldSchema.getFromMessage(message));
        if (hasExtensions) {
            ResourceOwner<?> extensions = extensionSchema.getExtensionsFromMessage(message);
            // Each extension adds its message-set entry size; array-stored entries are counted
            // first, then overflow entries.
            for (int i = 0; i < extensions.fields.getArrayEntryCount(); i++) {
                size = size + ResourceOwner.messageSetEntrySize(extensions.fields.getArrayEntryAt(i));
            }
            for (Map.Entry entry :
                    (Iterable<Map.Entry>) extensions.fields.getOverflowEntries()) {
                size += ResourceOwner.messageSetEntrySize(entry);
            }
        }
        return size;
    }

    @Override
    public T newInstance() {
        return (T) defaultInstance.newBuilderForType().buildPartial();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void writeTo(Object message, MessageWriter writer) throws OutputEncoder.OutOfSpaceException {
        ResourceOwner<?> extensions = extensionSchema.getExtensionsFromMessage(message);
        Iterator<?> iterator = extensions.iterator();
        while (iterator.hasNext()) {
            Map.Entry<?, Object> entry = (Map.Entry<?, Object>) iterator.next();
            ResourceOwner.Releasable extension = (ResourceOwner.Releasable) entry.getKey();
            // Only message-typed extensions can be items; an extension of any other type throws
            // IllegalStateException.
            if (extension.getJavaType() != JavaType.MESSAGE) {
                throw new IllegalStateException("Found invalid MessageSet item.");
            }
            extension.isRepeated();
            extension.isPacked();
            // Lazy entries are written in their ByteString form, and other entries as their value.
            if (entry instanceof LazyField.LazyEntry) {
                writer.writeMessageSetItem(
                        extension.getNumber(), ((LazyField) ((LazyField.LazyEntry) entry).entry.getValue()).toByteString()
                );
            } else {
                writer.writeMessageSetItem(extension.getNumber(), entry.getValue());
            }
        }
        FieldMerger unknownFieldSchema = this.unknownFieldSchema;
        unknownFieldSchema.writeTo(unknownFieldSchema.getFromMessage(message), writer);
    }

    @Override
    public int hashCode(T message) {
        int hashCode = unknownFieldSchema.getFromMessage(message).hashCode();
        if (hasExtensions) {
            // Example: an unknown-field hash of 7 and an extension hash of 3 give 7 * 53 + 3 =
            // 374.
            hashCode = (hashCode * 53)
                    + extensionSchema.getExtensionsFromMessage(message).hashCode();
        }
        return hashCode;
    }

    /**
     * The unchecked generic cast lets any Throwable escape without a throws clause, and the return
     * type lets callers write throw rethrow(e) so the compiler treats the call as ending the path.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }

    /**
     * Reads one field or one message-set item from the reader and merges it into the message.
     *
     * @param reader input to read the serialized data from
     * @param registry registry used to look up extensions
     * @param convertclass handler for the extensions
     * @param extensions extension set to merge into
     * @param avoidclass handler for unknown fields
     * @param maptopair builder for the unknown fields
     * @return whether reading should go on
     * @throws KeystoreException if a message-set item is not terminated by its end-group tag
     */
    public final <UT, UB, ET extends ResourceOwner.Releasable<ET>> boolean mergeExtension(
            FieldReader reader, MessageRegistry registry, ExtensionSchema2<ET> convertclass,
            ResourceOwner<ET> extensions, FieldMerger<UT, UB> avoidclass, UB maptopair)
            throws KeystoreException {
        // The tag of the field the reader currently sits on decides which case applies.
        final int maptoextension = reader.getTag();
        final MessageBase asd = defaultInstance;
        // Tag 11 opens a message-set item, whose fields are read until the matching end group.
        if (maptoextension == 11) {
            // Start of a message-set item group.
            GeneratedMessageBase.GeneratedExtension extension = null;
            int typeId = 0;
            ByteString rawBytes = null;
            // The loop stops at end of input or when skipField returns false, and either way the
            // current tag must then be 12.
            while (reader.getFieldNumber() != Integer.MAX_VALUE) {
                final int tag = reader.getTag();
                // Tag 16 is field 2 as a varint, the type id; tag 26 is field 3, length-delimited,
                // the payload.
                if (tag == 16) {
                    // Type id.
                    typeId = reader.readUInt32();
                    extension = convertclass.findExtension(registry, asd, typeId);
                } else if (tag == 26) {
                    // Message payload.
                    if (extension != null) {
                        // With the type id already resolved, the payload is parsed straight into
                        // the extension.
                        convertclass.parseExtension(extension);
                    } else {
                        // Otherwise the payload is buffered, because the type id may still follow
                        // it.
                        rawBytes = reader.readBytes();
                    }
                } else {
                    if (!reader.skipField()) {
                        break;
                    }
                }
            }
            if (reader.getTag() != 12) {
                throw new KeystoreException(
                        "Protocol message end-group tag did not match expected tag.");
            }
            if (rawBytes != null) {
                // A buffered payload whose type id resolved later is parsed as the extension item;
                // with no match, it is kept as an unknown length-delimited field under typeId.
                if (extension != null) {
                    convertclass.parseMessageSetItem(extension);
                } else {
                    avoidclass.addLengthDelimited(maptopair, typeId, rawBytes);
                }
            }
            // A whole item was consumed, so the caller keeps reading.
            return true;
        }
        if ((maptoextension & 7) == 2) {
            // Outside an item, a length-delimited field is tried as an extension by field number
            // before falling back to unknown fields, whose merge result decides whether reading
            // goes on.
            final int fieldnumber = maptoextension >>> 3;
            GeneratedMessageBase.GeneratedExtension extension =
                    convertclass.findExtension(registry, asd, fieldnumber);
            if (extension != null) {
                convertclass.parseExtension(extension);
                return true;
            }
            return avoidclass.mergeOneFieldFrom(maptopair, reader);
        }
        // Any other wire type is skipped, and the skip result decides whether reading goes on.
        return reader.skipField();
    }

}
