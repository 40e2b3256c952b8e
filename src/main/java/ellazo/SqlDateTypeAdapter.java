/*
 * Gson adapter that converts java.sql.Date to and from text using the pattern MMM d, yyyy in the
 * default locale. FACTORY offers it only when the raw type is exactly java.sql.Date and returns
 * null otherwise, so Gson keeps searching other factories. Each factory call creates a new adapter
 * with its own formatter. Because SimpleDateFormat is not thread-safe, every parse and format call
 * on this formatter holds the adapter's lock.
 */
package ellazo;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapterFactory;
import java.io.IOException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Adapter to (de-)serialize java.sql.Dates
 */
public final class SqlDateTypeAdapter extends TypeAdapter<Date> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateTypeAdapter() : null;
        }
    };

    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public final Date read(JsonReader in) throws IOException {
        // JsonToken.NULL is the token for a JSON null
        if (in.peek() == JsonToken.NULL) {
            // The null token must be consumed so the reader moves past it.
            in.nextNull();
            return null;
        }

        String date = in.nextString();
        try {
            java.util.Date parsed;
            synchronized (this) {
                parsed = format.parse(date);
            }
            // The parsed value is copied into a java.sql.Date through its millisecond time.
            return new Date(parsed.getTime());
        } catch (ParseException e) {
            // Unparseable text becomes a JsonSyntaxException that quotes the text and the JSON
            // path, with the ParseException as its cause.
            throw new JsonSyntaxException("Failed parsing '" + date + "' as SQL Date; at path " + in.getPath(), e);
        }
    }

    @Override
    public final void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            // A null value is written as a JSON null.
            out.nullValue();
        } else {
            String dateFormatAsString;
            synchronized (this) {
                dateFormatAsString = format.format(value);
            }
            out.value(dateFormatAsString);
        }
    }
}
