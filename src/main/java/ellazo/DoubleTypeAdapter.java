/*
 * Gson adapter that reads and writes numbers as JSON doubles. Reading returns null for a null
 * token and otherwise the next value as a double. Writing emits null, or the number's double value
 * after Gson's validity check. IOExceptions are rethrown as unchecked JsonIOException.
 */
package ellazo;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import com.google.gson.TypeAdapter;

public final class DoubleTypeAdapter extends TypeAdapter {

  @Override
  public final Object read(final JsonReader reader) {
    try {
      // NULL marks a null token
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      return reader.nextDouble();
    } catch (IOException e) {
      throw new JsonIOException(e);
    }
  }

  @Override
  public final void write(JsonWriter writer, Object value) {
    // The cast runs before the try, so a value that is not a Number fails with ClassCastException
    // rather than JsonIOException.
    Number number = (Number) value;
    try {
      if (number == null) {
        writer.nullValue();
      } else {
        double doubleValue = number.doubleValue();
        Gson.checkValidDouble(doubleValue);
        writer.value(doubleValue);
      }
    } catch (IOException e) {
      throw new JsonIOException(e);
    }
  }
}
