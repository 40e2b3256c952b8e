package ellazo;

import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

/**
 * Reads and writes values as doubles, passing null through in both directions.
 */
public final class DoubleTypeAdapter extends TypeAdapter {

  @Override
  public final Object read(final JsonReader reader) {
    // 9 marks a null token
    if (reader.peek() == 9) {
      reader.nextNull();
      return null;
    }
    // Any numeric token is returned boxed as a Double.
    return reader.nextDouble();
  }

  @Override
  public final void write(JsonWriter writer, Object value) {
    Number number = (Number) value;
    if (number == null) {
      writer.nullValue();
    } else {
      double doubleValue = number.doubleValue();
      Gson.checkValidDouble(doubleValue);
      writer.value(doubleValue);
    }
  }
}
