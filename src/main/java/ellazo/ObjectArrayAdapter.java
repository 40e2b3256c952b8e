/*
 * Gson type adapter for Java arrays. The factory matches array classes and generic array types,
 * looks up the adapter for the component type, and builds an array adapter around it. Reading
 * collects elements into a list through the wrapped element adapter, then copies them into an
 * array of the component's raw class. Writing emits each element in index order. A JSON null maps
 * to a null array in both directions.
 */
package ellazo;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.JsonIOException;
import java.io.IOException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ObjectArrayAdapter<E> extends TypeAdapter<Object> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(GsonDeserializer gson, TypeToken<T> type) {
            Type componentType;
            Type type2 = type.getType();
            boolean z = type2 instanceof GenericArrayType;
            // Any type that is neither a generic array type nor an array class returns null, which
            // tells Gson that this factory does not handle it.
            if (!z && (!(type2 instanceof Class) || !((Class) type2).isArray())) {
                return null;
            }
            if (z) {
                // For a generic array such as List<String>[], the component is List<String>. For
                // String[], it is String.
                componentType = ((GenericArrayType) type2).getGenericComponentType();
            } else {
                componentType = ((Class) type2).getComponentType();
            }
            // The raw class of the component types and sizes the result array, while the
            // component's adapter keeps any generic information for reading each element.
            return new ObjectArrayAdapter(gson, gson.getAdapter(TypeToken.get(componentType)), GsonTypes.getRawType(componentType));
        }
    };
    public final TypeAdapterWrapper elementAdapter;
    public final Class<E> componentType;

    public ObjectArrayAdapter(GsonDeserializer context, TypeAdapter<E> componentTypeAdapter, Class<E> componentType) {
        this.elementAdapter = new TypeAdapterWrapper(context, componentTypeAdapter, componentType);
        this.componentType = componentType;
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        // A JSON null token is consumed with nextNull and read as a null array.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        } else {
            ArrayList list = new ArrayList();
            reader.beginArray();
            while (reader.hasNext()) {
                list.add(elementAdapter.read(reader));
            }
            reader.endArray();
            int size = list.size();
            // A primitive array such as int[] cannot be filled by toArray, so each boxed element
            // is stored with Array.set, which unboxes it. For example, [1,2,3] with component int
            // gives int[]{1,2,3}.
            if (componentType.isPrimitive()) {
                Object newInstance = Array.newInstance((Class<?>) componentType, size);
                for (int i = 0; i < size; i++) {
                    Array.set(newInstance, i, list.get(i));
                }
                return newInstance;
            } else {
                // For object components, toArray fills an array of exactly size elements of the
                // component class.
                return list.toArray((Object[]) Array.newInstance(componentType, size));
            }
        }
    }

    @Override
    public final void write(JsonWriter writer, Object array) {
        try {
            if (array == null) {
                writer.nullValue();
                return;
            }
            writer.beginArray();
            // Array.getLength and Array.get work for primitive and object arrays alike, and box
            // primitives before they reach the element adapter.
            int length = Array.getLength(array);
            for (int i = 0; i < length; i++) {
                Object obj = Array.get(array, i);
                elementAdapter.write(writer, obj);
            }
            writer.endArray();
        } catch (IOException e) {
            // The IOException is rethrown unchecked as a JsonIOException because this write method
            // declares no checked exception.
            throw new JsonIOException(e);
        }
    }
}
