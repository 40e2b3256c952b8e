/*
 * Gson-style factory that returns its one shared adapter when the requested raw type is either of
 * the two stored classes, and null for every other type.
 */
package ellazo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * Type adapter factory that returns one adapter for exactly two raw types.
 */
public final class SingleTypeAdapterFactory implements TypeAdapterFactory {

  public final Class primitiveType;
  public final Class boxedType;
  public final TypeAdapter adapter;

  public SingleTypeAdapterFactory(Class primitiveType, Class boxedType, TypeAdapter adapter) {
    this.primitiveType = primitiveType;
    this.boxedType = boxedType;
    this.adapter = adapter;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> src = type.getRawType();
    // Raw types are compared by identity, so subclasses never match, and int.class and
    // Integer.class count as two distinct types.
    boolean typeMatches = src == primitiveType || src == boxedType;
    return typeMatches ? (TypeAdapter<T>) adapter : null;
  }

  @Override
  public final String toString() {
    // The boxed type's name comes before the primitive's, giving for example
    // Factory[type=java.lang.Integer+int,adapter=...].
    return "Factory[type="
        + boxedType.getName()
        + "+"
        + primitiveType.getName()
        + ",adapter="
        + adapter
        + "]";
  }
}
