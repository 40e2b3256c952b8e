/*
 * Describes one page of a paged result, its page number, page size, total count and whether it is
 * the last page, and converts it to and from any kotlinx.serialization format. The nested
 * $serializer writes only the non-null elements unless the format asks for defaults, and while
 * reading it collects one bit per element seen. The mask constructor uses those bits to choose
 * between the decoded value and null for each field, so an absent element always ends up null.
 * OrdersListResponseDto embeds this type as its page element, and equals, hashCode and toString
 * cover all four fields.
 */
package de.talnolor.booking.service;

import kotlinx.serialization.internal.BooleanSerializer;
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
public final class PageResponseDto {
    /**
     * Shared entry point through which callers obtain the serializer for this type.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * The fields are declared with last first, but the serial element order is page, pageSize,
     * totalCount, last, indices 0 to 3.
     */
    public final Boolean last;
    public final Integer page;
    public final Integer pageSize;
    public final Integer totalCount;

    /**
     * Stateless serializer kept as one shared INSTANCE; its indices and mask bits must stay in
     * line with the descriptor in the static block.
     */
    public static final class $serializer implements GeneratedSerializer<PageResponseDto> {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor $$serialDesc;

        private $serializer() {
        }

        @Override
        public final void serialize(Encoder encoder, PageResponseDto pageResponseDto) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(pageResponseDto, "value");
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(descriptor);
            Intrinsics.checkNotNullParameter(pageResponseDto, "self");
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(descriptor, "serialDesc");
            // Each element is written only when it is non-null or the format asks for defaults;
            // for example page=0, pageSize=10 with the rest null writes just those two by default.
            if (!Intrinsics.areEqual(pageResponseDto.page, (Object) null) || output.shouldEncodeElementDefault(descriptor, 0)) {
                output.encodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, pageResponseDto.page);
            }
            if (!Intrinsics.areEqual(pageResponseDto.pageSize, (Object) null) || output.shouldEncodeElementDefault(descriptor, 1)) {
                output.encodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, pageResponseDto.pageSize);
            }
            if (!Intrinsics.areEqual(pageResponseDto.totalCount, (Object) null) || output.shouldEncodeElementDefault(descriptor, 2)) {
                output.encodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, pageResponseDto.totalCount);
            }
            if (!Intrinsics.areEqual(pageResponseDto.last, (Object) null) || output.shouldEncodeElementDefault(descriptor, 3)) {
                // last is the only Boolean element and uses the Boolean serializer, wrapped as
                // nullable like the others.
                output.encodeNullableSerializableElement(descriptor, 3, BooleanSerializer.INSTANCE, pageResponseDto.last);
            }
            output.endStructure(descriptor);
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            // Three nullable ints followed by a nullable Boolean, in element index order.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)};
        }

        @Override
        public final PageResponseDto deserialize(Decoder decoder) {
            int mask;
            Integer pageSize;
            Integer totalCount;
            Integer page;
            Boolean last;
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            // Declared before the branch and reused as the running pageSize value in the
            // index-driven loop.
            Integer readPageSize = null;
            // When the decoder promises elements in declaration order, all four are read in one
            // pass.
            if (input.decodeSequentially()) {
                IntSerializer intSerializer = IntSerializer.INSTANCE;
                page = input.decodeNullableSerializableElement(descriptor, 0, intSerializer, null);
                Integer decodedPageSize = input.decodeNullableSerializableElement(descriptor, 1, intSerializer, null);
                totalCount = input.decodeNullableSerializableElement(descriptor, 2, intSerializer, null);
                last = input.decodeNullableSerializableElement(descriptor, 3, BooleanSerializer.INSTANCE, null);
                pageSize = decodedPageSize;
                // All bits are set, so the constructor takes every decoded value as is.
                mask = Integer.MAX_VALUE;
            } else {
                mask = 0;
                boolean reading = true;
                totalCount = null;
                Integer readPage = null;
                Boolean readLast = null;
                while (reading) {
                    // A return of -1 ends the loop; otherwise the index selects which of the four
                    // elements to read.
                    int index = input.decodeElementIndex(descriptor);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        // Each read passes the value so far as the previous value and sets the
                        // element's bit: 1, 2, 4 or 8.
                        readPage = input.decodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, readPage);
                        mask |= 1;
                    } else if (index == 1) {
                        readPageSize = input.decodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, readPageSize);
                        mask |= 2;
                    } else if (index == 2) {
                        totalCount = input.decodeNullableSerializableElement(descriptor, 2, IntSerializer.INSTANCE, totalCount);
                        mask |= 4;
                    } else if (index == 3) {
                        readLast = input.decodeNullableSerializableElement(descriptor, 3, BooleanSerializer.INSTANCE, readLast);
                        mask |= 8;
                    } else {
                        // An index outside 0 to 3 does not belong to this descriptor and aborts
                        // decoding.
                        throw new UnknownFieldException(index);
                    }
                }
                page = readPage;
                last = readLast;
                pageSize = readPageSize;
            }
            input.endStructure(descriptor);
            // Arguments follow serial order; the mask tells the constructor which of them were
            // actually read.
            return new PageResponseDto(mask, page, pageSize, totalCount, last);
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
            // Four elements, all registered as optional, so input lacking any of them still
            // decodes.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("de.talnolor.booking.service.PageResponseDto", serializer, 4);
            serialDescriptor.addElement("page", true);
            serialDescriptor.addElement("pageSize", true);
            serialDescriptor.addElement("totalCount", true);
            serialDescriptor.addElement("last", true);
            $$serialDesc = serialDescriptor;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<PageResponseDto> serializer() {
            return PageResponseDto.$serializer.INSTANCE;
        }
    }

    /**
     * Builds a response with all four fields null.
     */
    public PageResponseDto() {
        this.page = null;
        this.pageSize = null;
        this.totalCount = null;
        this.last = null;
    }

    /**
     * Constructor used by deserialize; a clear bit stores null for that field even if a value was
     * passed.
     */
    public PageResponseDto(int mask, Integer page, Integer pageSize, Integer totalCount, Boolean last) {
        // No field is required; each set bit marks a field that was read.
        if ((mask & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(mask, 0, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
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
            this.totalCount = (Integer) null;
        } else {
            this.totalCount = totalCount;
        }
        // For example mask 7 (page, pageSize and totalCount read) leaves last null because bit 8
        // is clear.
        if ((mask & 8) == 0) {
            this.last = null;
        } else {
            this.last = last;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PageResponseDto) {
                PageResponseDto pageResponseDto = (PageResponseDto) obj;
                // All four fields must match; areEqual treats two nulls as equal.
                return Intrinsics.areEqual(this.page, pageResponseDto.page) && Intrinsics.areEqual(this.pageSize, pageResponseDto.pageSize) && Intrinsics.areEqual(this.totalCount, pageResponseDto.totalCount) && Intrinsics.areEqual(this.last, pageResponseDto.last);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer page = this.page;
        int lastHash = 0;
        // Fields are folded in serial order, each step adding the next hash and multiplying by 31,
        // null counting as 0; for example page=0, pageSize=10, totalCount=25, last=true give ((0 *
        // 31 + 10) * 31 + 25) * 31 + 1231 = 11616.
        int pageHash = (page != null ? page.hashCode() : 0) * 31;
        Integer pageSize = this.pageSize;
        int pageSizeHash = (pageHash + (pageSize != null ? pageSize.hashCode() : 0)) * 31;
        Integer totalCount = this.totalCount;
        int totalCountHash = (pageSizeHash + (totalCount != null ? totalCount.hashCode() : 0)) * 31;
        Boolean last = this.last;
        if (last != null) {
            lastHash = last.hashCode();
        }
        return totalCountHash + lastHash;
    }

    @Override
    public String toString() {
        // Produces text such as PageResponseDto(page=0, pageSize=10, totalCount=25, last=true),
        // listing fields in serial order.
        StringBuilder builder = new StringBuilder("PageResponseDto(page=");
        builder.append(this.page);
        builder.append(", pageSize=");
        builder.append(this.pageSize);
        builder.append(", totalCount=");
        builder.append(this.totalCount);
        builder.append(", last=");
        builder.append(this.last);
        builder.append(")");
        return builder.toString();
    }
}
