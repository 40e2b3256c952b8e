/*
 * Builds JSON adapters for collection types. The factory returns null for any raw type that is not
 * a Collection. Otherwise it finds the element type from the type's Collection supertype and looks
 * up an adapter for that element type through the gson instance. It then pairs that adapter with
 * an object constructor for the concrete type. The nested Adapter reads by filling a freshly
 * obtained collection one element at a time, and writes by passing each element of the collection
 * to the element wrapper. A null collection maps to a null token in both directions.
 */
package ellazo;

import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Iterator;

public final class CollectionTypeAdapterFactory implements TypeAdapterFactory {
    public final ConstructorConstructor constructorConstructor;

    public CollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public final <T> TypeAdapter<T> b(GsonDeserializer gson, TypeToken<T> typeToken) {
        Type type = typeToken.getType();
        Class<? super T> rawType = typeToken.getRawType();
        // Non-collection raw types get null, meaning this factory offers no adapter for them.
        if (!Collection.class.isAssignableFrom(rawType)) {
            return null;
        } else {
            Type collectionType = TypeResolver.getSupertype(type, rawType, Collection.class);
            Type elementType;
            // A raw type such as plain List is not a ParameterizedType, so its elements are
            // handled as Object. When the Collection view is Collection<String>, argument 0 gives
            // String.
            if (collectionType instanceof ParameterizedType) {
                elementType = ((ParameterizedType)collectionType).getActualTypeArguments()[0];
            } else {
                elementType = Object.class;
            }

            // The element adapter is looked up once here and reused for every element, both when
            // reading and when writing.
            return new Adapter(gson, elementType, gson.getAdapter(TypeToken.get(elementType)), this.constructorConstructor.b(typeToken));
        }
    }

    public static final class Adapter<E> extends TypeAdapter {
        public final TypeAdapterWrapper elementTypeAdapter;
        public final ObjectConstructor<? extends Collection<E>> constructor;

        public Adapter(GsonDeserializer gson, Type elementType, TypeAdapter<E> elementTypeAdapter, ObjectConstructor<? extends Collection<E>> constructor) {

            // Elements go through a TypeAdapterWrapper built from the gson instance, the element
            // adapter and the declared element type, not through the bare adapter.
            this.elementTypeAdapter = new TypeAdapterWrapper(gson, elementTypeAdapter, elementType);
            this.constructor = constructor;
        }

        @Override
        public final Object a(JsonReader in) {
            // token 9 is a JSON null, read as a null collection
            if (in.f0() == 9) {
                in.a0();
                return null;
            } else {
                // The collection is obtained before any element is consumed and then filled in
                // input order.
                Collection<E> collection = this.constructor.c();
                in.a();

                while(in.H()) {
                    // Each element is added as it is read, so whether duplicates survive depends
                    // on the concrete collection; a Set, for example, keeps one copy.
                    collection.add((E) this.elementTypeAdapter.a(in));
                }

                in.i();
                return collection;
            }
        }

        @Override
        public final void b(JsonWriter out, Object value) {
            Collection collection = (Collection) value;
            // A null collection is written as a single token instead of being iterated, which
            // mirrors the null case on read.
            if (collection == null) {
                out.v();
            } else {
                out.c();
                Iterator iterator = collection.iterator();

                // Elements are written in the collection's iteration order, and a null element is
                // passed to the wrapper unchanged.
                while(iterator.hasNext()) {
                    Object element = iterator.next();
                    this.elementTypeAdapter.b(out, element);
                }
                out.i();
            }
        }
    }
}
