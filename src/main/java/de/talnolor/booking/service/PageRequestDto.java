/*
 * Holds an optional paging request, page number, page size and ordering, and converts it to and
 * from any kotlinx.serialization format. All three elements are nullable and optional: serialize
 * omits a null element unless the output format asks for defaults, and deserialize leaves any
 * element it did not see as null. The nested $serializer builds a presence mask while reading and
 * passes it to the mask constructor, which fills each field from its bit. The no-argument and
 * three-argument constructors build values in code, and equals, hashCode and toString cover all
 * three fields.
 */
package de.talnolor.booking.service;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class PageRequestDto {
    /**
     * Shared entry point through which callers obtain the serializer for this type.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * The three fields may each be null, meaning no value was given; null is also the value
     * written when a format encodes defaults.
     */
    public final OrderBy orderBy;
    public final Integer page;
    public final Integer pageSize;

    /**
     * Stateless serializer kept as one shared INSTANCE; serial order is page, pageSize, orderBy,
     * which is not the field declaration order.
     */
    public static final class $serializer implements GeneratedSerializer<PageRequestDto> {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor $$serialDesc;

        private $serializer() {
        }

        @Override
        public final void serialize(Encoder encoder, PageRequestDto pageRequestDto) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(pageRequestDto, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            Intrinsics.checkNotNullParameter(pageRequestDto, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(descriptor, "serialDesc");
            // A null page is skipped unless the format asks for default values; for example page=2
            // with the other two null writes only page by default.
            if (!Intrinsics.areEqual(pageRequestDto.page, (Object) null) || output.shouldEncodeElementDefault(descriptor, 0)) {
                output.encodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, pageRequestDto.page);
            }
            if (!Intrinsics.areEqual(pageRequestDto.pageSize, (Object) null) || output.shouldEncodeElementDefault(descriptor, 1)) {
                output.encodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, pageRequestDto.pageSize);
            }
            if (!Intrinsics.areEqual(pageRequestDto.orderBy, (Object) null) || output.shouldEncodeElementDefault(descriptor, 2)) {
                // orderBy is written through the OrderBy type's own serializer, wrapped as
                // nullable.
                output.encodeNullableSerializableElement(descriptor, 2, OrderBy.Companion.serializer(), pageRequestDto.orderBy);
            }
            output.endStructure(descriptor);
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // Each child is wrapped as nullable so that a null element can be encoded and decoded.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(OrderBy.Companion.serializer())};
        }

        @Override
        public final PageRequestDto deserialize(Decoder decoder) {
            int mask;
            OrderBy orderBy;
            Integer page;
            Integer pageSize;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            Integer readPage = null;
            // When the decoder promises elements in declaration order, all three are read in one
            // pass.
            if (input.decodeSequentially()) {
                IntSerializer intSerializer = IntSerializer.INSTANCE;
                page = input.decodeNullableSerializableElement(descriptor, 0, intSerializer, null);
                pageSize = input.decodeNullableSerializableElement(descriptor, 1, intSerializer, null);
                orderBy = input.decodeNullableSerializableElement(descriptor, 2, OrderBy.Companion.serializer(), null);
                // All bits are set, so every field is taken from the values just read.
                mask = Integer.MAX_VALUE;
            } else {
                mask = 0;
                boolean reading = true;
                orderBy = null;
                Integer readPageSize = null;
                while (reading) {
                    // A return of -1 ends the loop; otherwise the index selects which element to
                    // read.
                    int index = input.decodeElementIndex(descriptor);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        // The value read so far is passed as the previous value, so a repeated key
                        // hands the decoder the earlier result.
                        readPage = input.decodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, readPage);
                        mask |= 1;
                    } else if (index == 1) {
                        readPageSize = input.decodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, readPageSize);
                        mask |= 2;
                    } else if (index == 2) {
                        orderBy = input.decodeNullableSerializableElement(descriptor, 2, OrderBy.Companion.serializer(), orderBy);
                        mask |= 4;
                    } else {
                        // An index outside 0 to 2 does not belong to this descriptor and aborts
                        // decoding.
                        throw new UnknownFieldException(index);
                    }
                }
                page = readPage;
                pageSize = readPageSize;
            }
            input.endStructure(descriptor);
            // Mask bits 1, 2 and 4 stand for page, pageSize and orderBy having been read.
            return new PageRequestDto(mask, page, pageSize, orderBy);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return $$serialDesc;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.PageRequestDto", serializer, 3);
            // All three elements are registered as optional, so input that lacks any of them still
            // decodes.
            serialDescriptor.addElement("page", true);
            serialDescriptor.addElement("pageSize", true);
            serialDescriptor.addElement("orderBy", true);
            $$serialDesc = serialDescriptor;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<PageRequestDto> serializer() {
            return PageRequestDto.$serializer.INSTANCE;
        }
    }

    /**
     * Builds a request with every field null, which serializes to an empty structure unless the
     * format writes defaults.
     */
    public PageRequestDto() {
        this(null, null, null);
    }

    /**
     * Constructor used by deserialize; a clear bit puts null in the field, whatever value was
     * passed for it.
     */
    public PageRequestDto(int mask, Integer page, Integer pageSize, OrderBy orderBy) {
        // No field is required; each set bit marks a field that was read.
        if ((mask & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(mask, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        // For example mask 5 (page and orderBy read) sets page and orderBy from the arguments and
        // leaves pageSize null.
        if ((mask & 1) == 0) {
            this.page = (Integer) null;
        } else {
            this.page = page;
        }
        if ((mask & 2) == 0) {
            this.pageSize = (Integer) null;
        } else {
            this.pageSize = pageSize;
        }
        if ((mask & 4) == 0) {
            this.orderBy = (OrderBy) null;
        } else {
            this.orderBy = orderBy;
        }
    }

    /**
     * Direct constructor that stores the arguments as given, with no mask and no checks.
     */
    public PageRequestDto(Integer page, Integer pageSize, OrderBy orderBy) {
        this.page = page;
        this.pageSize = pageSize;
        this.orderBy = orderBy;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PageRequestDto) {
                PageRequestDto pageRequestDto = (PageRequestDto) obj;
                // All three fields must match; areEqual treats two nulls as equal.
                return Intrinsics.areEqual(this.page, pageRequestDto.page) && Intrinsics.areEqual(this.pageSize, pageRequestDto.pageSize) && Intrinsics.areEqual(this.orderBy, pageRequestDto.orderBy);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer page = this.page;
        int orderByHash = 0;
        // Each step adds the next field's hash and multiplies by 31, null counting as 0; for
        // example page=1, pageSize=20, orderBy=null give (1 * 31 + 20) * 31 + 0 = 1581.
        int pageHash = (page != null ? page.hashCode() : 0) * 31;
        Integer pageSize = this.pageSize;
        int pageSizeHash = (pageHash + (pageSize != null ? pageSize.hashCode() : 0)) * 31;
        OrderBy orderBy = this.orderBy;
        if (orderBy != null) {
            orderByHash = orderBy.hashCode();
        }
        return pageSizeHash + orderByHash;
    }

    @Override
    public String toString() {
        // Produces text such as PageRequestDto(page=1, pageSize=20, orderBy=null).
        StringBuilder builder = new StringBuilder("PageRequestDto(page=");
        builder.append(this.page);
        builder.append(", pageSize=");
        builder.append(this.pageSize);
        builder.append(", orderBy=");
        builder.append(this.orderBy);
        builder.append(")");
        return builder.toString();
    }
}
