/*
 * Gson adapter for java.sql.Timestamp that delegates to the Date adapter: reads wrap the Date's
 * millisecond time in a Timestamp, and writes hand the Timestamp on as a Date.
 */
package ellazo;

import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import java.sql.Timestamp;
import java.util.Date;

public final class TimestampTypeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final TypeAdapter create(GsonDeserializer gsonDeserializer, TypeToken typeToken) {
            // Matches only the exact raw type Timestamp; returning null for any other type lets
            // Gson try the next factory.
            if (typeToken.getRawType() == Timestamp.class) {
                return new TimestampTypeAdapter(gsonDeserializer.getAdapter(TypeToken.get(Date.class)));
            }
            return null;
        }
    };
    public final TypeAdapter<Date> dateAdapter;

    public TimestampTypeAdapter(TypeAdapter typeAdapter) {
        this.dateAdapter = typeAdapter;
    }

    @Override
    public final Timestamp read(JsonReader jsonReader) {
        Date date = this.dateAdapter.read(jsonReader);
        // A null Date, such as one read from a JSON null, gives a null Timestamp.
        if (date != null) {
            return new Timestamp(date.getTime());
        }
        return null;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) {
        Timestamp timestamp = (Timestamp) value;
        this.dateAdapter.write(jsonWriter, timestamp);
    }
}
