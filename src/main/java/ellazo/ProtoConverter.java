/*
 * Copies a request's primary id, and each entry's type name, kind, category and id, into a newly
 * built response, keeping the entry order.
 */
package ellazo;

import java.nio.charset.Charset;

public final class ProtoConverter {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        Charset.forName("UTF-8");
    }

    public static ProtoResponse toProto(ProtoRequest protoRequest) {
        ProtoMessage.Builder builder = ProtoResponse.newBuilder();
        int primaryId = protoRequest.getPrimaryId();
        // copyOnWrite is called on a builder before each write to its instance, and the same
        // pattern is used for every field here.
        builder.copyOnWrite();
        ProtoResponse.setPrimaryId((ProtoResponse) builder.instance, primaryId);
        // An empty entry list gives a response that holds only the primary id.
        for (ProtoRequest.Entry entry : protoRequest.getEntries()) {
            ProtoMessage.Builder entryBuilder = ProtoResponse.Entry.newBuilder();
            // The type name comes from the entry's data, not from the entry itself.
            String typeName = entry.getData().getTypeName();
            entryBuilder.copyOnWrite();
            ProtoResponse.Entry.setTypeName((ProtoResponse.Entry) entryBuilder.instance, typeName);
            ProtoKind kind = entry.getKind();
            entryBuilder.copyOnWrite();
            ProtoResponse.Entry.setKind((ProtoResponse.Entry) entryBuilder.instance, kind);
            ProtoCategory category = entry.getCategory();
            entryBuilder.copyOnWrite();
            ProtoResponse.Entry.setCategory((ProtoResponse.Entry) entryBuilder.instance, category);
            int id = entry.getId();
            entryBuilder.copyOnWrite();
            ProtoResponse.Entry.setId((ProtoResponse.Entry) entryBuilder.instance, id);
            ProtoResponse.Entry responseEntry = (ProtoResponse.Entry) entryBuilder.build();
            builder.copyOnWrite();
            ProtoResponse.addEntry((ProtoResponse) builder.instance, responseEntry);
        }
        return (ProtoResponse) builder.build();
    }
}
