/*
 * Gson adapter wrapper that reads through the delegate and, when writing, may swap in the adapter
 * for the value's runtime class. I/O failures in either direction are rethrown unchecked as
 * JsonIOException.
 */
package ellazo;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class TypeAdapterWrapper<T>
extends TypeAdapter<T> {
    public final Gson gson;
    public final TypeAdapter<T> delegate;
    public final Type declaredType;

    public TypeAdapterWrapper(Gson gson, TypeAdapter<T> delegate, Type declaredType) {
        this.gson = gson;
        this.delegate = delegate;
        this.declaredType = declaredType;
    }

    @Override
    public final T read(JsonReader reader) {
        try {
            return this.delegate.read(reader);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    @Override
    public final void write(JsonWriter writer, T value) {
        Type runtimeType = this.declaredType;
        // The runtime class replaces the declared type only for non-null values whose declared
        // type is a plain class or a type variable; parameterized and other types keep the
        // declared type.
        if (value != null && ((runtimeType instanceof Class || runtimeType instanceof TypeVariable))) {
            runtimeType = value.getClass();
        }
        TypeAdapter chosenAdapter = this.delegate;
        // When the types differ, the runtime adapter is used unless it is reflective while the
        // unwrapped delegate is not. So a custom adapter for a declared type Animal is kept over
        // plain reflection on a Dog value.
        if (runtimeType != this.declaredType) {
            TypeAdapter runtimeTypeAdapter = this.gson.getAdapter(TypeToken.get((Type)runtimeType));
            if (runtimeTypeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter) {
                TypeAdapter nextDelegate = chosenAdapter;
                // Unwraps delegating adapters down to a non-delegating one; the self-check stops a
                // wrapper that returns itself from looping forever.
                while (nextDelegate instanceof DelegatingTypeAdapter) {
                    TypeAdapter next = ((DelegatingTypeAdapter)nextDelegate).getDelegate();
                    if (next == nextDelegate) break;
                    nextDelegate = next;
                }
                if (nextDelegate instanceof ReflectiveTypeAdapterFactory.Adapter) {
                    chosenAdapter = runtimeTypeAdapter;
                }
            } else {
                chosenAdapter = runtimeTypeAdapter;
            }
        }
        try {
            chosenAdapter.write(writer, value);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }
}
