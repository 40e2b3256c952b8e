/*
 * Gson factory that supplies the stored number adapter only for the exact type Number. Every other
 * type, including Integer and Double, gets null, so Gson moves on to its other factories.
 */
package ellazo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public final class NumberTypeAdapterFactory implements TypeAdapterFactory {

    public final NumberTypeAdapter toNumberStrategy;


    public NumberTypeAdapterFactory(NumberTypeAdapter toNumberStrategy) {
        this.toNumberStrategy = toNumberStrategy;
    }

    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        if (rawType == Number.class) {
            return (TypeAdapter<T>) toNumberStrategy;
        }
        return null;
    }

}
